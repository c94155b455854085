/*
 * Binds the pin_code layout, whose root is a CoordinatorLayout, to a LinearLayout, four TextViews
 * and a LinePinCodeEditText. inflate builds the tree and calls bind. bind looks up six required
 * children in order and returns a binding holding them plus the root again as content. If a child
 * is missing, it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rennovo.core.widgets.LinePinCodeEditText;
import ru.rennovo.client.R;

public final class PinCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Holds the LinePinCodeEditText found under R.id.pin_code.
   */
  @NonNull
  public final LinePinCodeEditText pinCode;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView hint;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout content;

  private PinCodeBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull LinePinCodeEditText pinCode,
      @NonNull TextView error, @NonNull TextView hint, @NonNull CoordinatorLayout content) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
    this.pinCode = pinCode;
    this.error = error;
    this.hint = hint;
    this.content = content;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout params unless attachToParent is true; parent must then be
   * non-null, as the root is added to it.
   */
  @NonNull
  public static PinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that is reported.
    int id;
    // Checks run container_0581, title_0582, subtitle_0583, pin_code, error, hint. If pin_code and
    // hint are both missing, id stops at pin_code and only that entry is named.
    missingId: {
      id = R.id.container_0581;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_0582;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle_0583;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.pin_code;
      LinePinCodeEditText pinCode = ViewBindings.findChildViewById(rootView, id);
      if (pinCode == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // The cast happens after all six lookups, so a root that is not a CoordinatorLayout fails
      // with ClassCastException only when every child exists.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      return new PinCodeBinding((CoordinatorLayout) rootView, container, title, subtitle, pinCode,
          error, hint, content);
    }
    // getResourceName converts the id left by the failed check into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
