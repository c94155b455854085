/*
 * Binds the header layout: a FrameLayout root containing a title TextView, a divider View and a
 * message TextView. inflate creates the tree and passes it to bind; bind resolves the three
 * children in that order and throws if any is absent, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageText;

  private HeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull View divider, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params during inflation even when attachToParent is false; when
    // it is true, addView attaches the root afterwards, so bind runs on the same tree either way.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, for the error message below
    int id;
    missingId: {
      id = R.id.title_text_00c6;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider_00c7;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.message_text_00c8;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrongly typed root surfaces as
      // ClassCastException, not as a missing-view message.
      return new HeaderBinding((FrameLayout) rootView, titleText, divider, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
