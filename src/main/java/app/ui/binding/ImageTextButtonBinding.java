/*
 * Wraps the image_text_button layout, exposing an image, title and subtitle texts, an action
 * button, an inner frame and the root coordinator. inflate builds the tree, and bind looks up five
 * children in a fixed order; only if all are found does it call the private constructor, with the
 * root passed twice, as rootView and as commonCompleteContent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class ImageTextButtonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CoordinatorLayout commonCompleteContent;

  private ImageTextButtonBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView image,
      @NonNull TextView titleText, @NonNull Button actionButton, @NonNull FrameLayout frame,
      @NonNull TextView subtitleText, @NonNull CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.frame = frame;
    this.subtitleText = subtitleText;
    // commonCompleteContent receives the root passed as coordinator, so it is the same view
    // getRoot() returns.
    this.commonCompleteContent = coordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root take layout parameters suited to
    // parent, while inflate still returns the root.
    View root = inflater.inflate(R.layout.image_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // The order of checks is image, title_text_016f, action_button_0173, frame_0176,
    // subtitle_text_017a; the first null ends the block and later ids are not examined.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title_text_016f;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_button_0173;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.frame_0176;
      // frame is a child found by id, not the root; the root is cast separately below.
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.subtitle_text_017a;
      // subtitle_text_017a is the same id ProfileCardBinding uses for its subtitle.
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new ImageTextButtonBinding((CoordinatorLayout) rootView, image, titleText, actionButton,
          frame, subtitleText, coordinator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
