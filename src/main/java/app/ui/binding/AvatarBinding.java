/*
 * Holds typed references to the avatar layout's views. inflate builds the layout and passes its
 * root to bind. bind looks up each required child by id, casts the root to FrameLayout and hands
 * everything to the private constructor. A missing child makes bind throw a NullPointerException
 * that names the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import ru.rennovo.client.R;

public final class AvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final FrameLayout frame;

  private AvatarBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull ShapeableImageView avatarImage, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    // deleteButton holds the view found under image_view.
    this.deleteButton = imageView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root that parent's layout params
    // without attaching it, so attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // frame is the root itself, not a child; a root of another type fails here with
      // ClassCastException.
      FrameLayout frame = (FrameLayout) rootView;

      return new AvatarBinding((FrameLayout) rootView, imageView, avatarImage, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
