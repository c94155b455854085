/*
 * Typed holder for the frame_progress layout: an image, a button, a TextInputLayout and a
 * SmoothProgressBar under a FrameLayout root. inflate creates the tree and calls bind. bind looks
 * up the four children by ID in order and throws a NullPointerException naming the first that is
 * absent. The button and input layout use the same IDs as in FormScreenBinding2; each lookup
 * searches only under this binding's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import ru.rennovo.client.R;

public final class FrameProgressBinding implements ViewBinding {
  private final FrameLayout root;

  public final ImageView imageView;

  /**
   * Holds the button found under R.id.first_button.
   */
  public final Button passwordRecoveryButton;

  /**
   * Holds the TextInputLayout found under R.id.input_layout_0448.
   */
  public final TextInputLayout passwordRecoveryLoginTextInputLayout;

  /**
   * Holds the SmoothProgressBar found under R.id.progress_bar_044d.
   */
  public final SmoothProgressBar passwordRecoveryTopProgress;

  private FrameProgressBinding(FrameLayout root, ImageView imageView, Button button,
      TextInputLayout inputLayout, SmoothProgressBar progressBar) {
    this.root = root;
    this.imageView = imageView;
    this.passwordRecoveryButton = button;
    this.passwordRecoveryLoginTextInputLayout = inputLayout;
    this.passwordRecoveryTopProgress = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FrameProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation; the view joins the parent only through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frame_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameProgressBinding bind(View rootView) {
    int id;
    // A failed lookup leaves this block with id set to that view's ID, and the lookups after it
    // are skipped.
    missingId: {
      id = R.id.image_view_02f2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.first_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.input_layout_0448;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_044d;
      // The lookup's cast requires the view under this ID to be a SmoothProgressBar; another type
      // throws ClassCastException.
      SmoothProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FrameProgressBinding((FrameLayout) rootView, imageView, button, inputLayout,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
