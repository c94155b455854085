/*
 * Wraps the frame_text_screen layout, exposing a divider, a title text and the FrameLayout root.
 * bind is the single path to an instance: inflate only builds the tree and calls it.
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

public final class FrameTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View commonActionDivider;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView titleText;

  private FrameTextBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull FrameLayout frame, @NonNull TextView titleText) {
    this.rootView = rootView;
    // The view found under divider_0166 is stored as commonActionDivider.
    this.commonActionDivider = divider;
    this.frame = frame;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_text_screen, parent, false);
    // parent is nullable for the inflate call, but when attachToParent is true a null parent
    // throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // Each null lookup breaks out with id unchanged; for example, if the divider is found and
    // title_text_0168 is absent, id stays at title_text_0168 for the message.
    missingId: {
      id = R.id.divider_0166;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // frame holds the root itself; a root that is not a FrameLayout throws ClassCastException.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.title_text_0168;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FrameTextBinding((FrameLayout) rootView, divider, frame, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
