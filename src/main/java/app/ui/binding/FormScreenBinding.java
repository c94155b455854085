/*
 * Gives typed access to the nineteen child views of the form_screen layout, whose root is a
 * CoordinatorLayout. inflate builds the tree from the layout and passes its root to bind. bind
 * looks up each child by id in a fixed order and then hands every view to the private constructor,
 * which stores them in public final fields. Several fields are named differently from the ids they
 * are found under. A binding exists only when every lookup succeeded; otherwise bind throws,
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class FormScreenBinding implements ViewBinding {
  /**
   * Same object as feedbackContainer, returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final TextInputEditText titleInput;

  /**
   * Holds the view found under title_input_layout.
   */
  @NonNull
  public final TextInputLayout feedbackEmailTextInputLayout;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextInputEditText bodyInput;

  /**
   * Holds the view found under body_input_layout.
   */
  @NonNull
  public final TextInputLayout feedbackPhoneTextInputLayout;

  @NonNull
  public final TextView footerText;

  /**
   * Holds the view found under form_progress_bar.
   */
  @NonNull
  public final ProgressBar feedbackProgressBar;

  /**
   * This is the root view itself, not a looked-up child, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout feedbackContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView hintText;

  /**
   * Parameter order must match the argument list in bind exactly. Five parameters are TextView,
   * and two each are TextInputEditText and TextInputLayout, so swapping two of the same type would
   * still compile but would put the wrong view in the field.
   */
  private FormScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton imageButton, @NonNull TextView titleText,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout linearContainer,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeContainer,
      @NonNull TextInputEditText titleInput, @NonNull TextInputLayout titleInputLayout,
      @NonNull TextView bodyText, @NonNull CardView cardView, @NonNull TextView captionText,
      @NonNull EditText editText, @NonNull TextInputEditText bodyInput,
      @NonNull TextInputLayout bodyInputLayout, @NonNull TextView footerText,
      @NonNull ProgressBar progressBar, @NonNull CoordinatorLayout coordinator,
      @NonNull ScrollView scrollView, @NonNull Button button, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.titleText = titleText;
    this.frameContainer = frameContainer;
    this.linearContainer = linearContainer;
    this.recyclerView = recyclerView;
    this.relativeContainer = relativeContainer;
    this.titleInput = titleInput;
    this.feedbackEmailTextInputLayout = titleInputLayout;
    this.bodyText = bodyText;
    this.cardView = cardView;
    this.captionText = captionText;
    this.editText = editText;
    this.bodyInput = bodyInput;
    this.feedbackPhoneTextInputLayout = bodyInputLayout;
    this.footerText = footerText;
    this.feedbackProgressBar = progressBar;
    this.feedbackContainer = coordinator;
    this.scrollView = scrollView;
    this.button = button;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view while still using parent for
    // layout params. addView below attaches it only on request.
    View root = inflater.inflate(R.layout.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    // Every lookup is required. A null result from ViewBindings.findChildViewById for any of the nineteen ids skips the
    // rest of the block and goes to the throw below.
    missingId: {
      // The first lookup. Because the breaks leave id set, a form with no image_button is reported
      // as missing that id even if later views are also absent.
      id = R.id.image_button;
      ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.form_frame_container;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.form_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.form_relative_container;
      RelativeLayout relativeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.title_input;
      TextInputEditText titleInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.title_input_layout;
      TextInputLayout titleInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.form_card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.form_edit_text;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.body_input;
      TextInputEditText bodyInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (bodyInput == null) {
        break missingId;
      }

      id = R.id.body_input_layout;
      TextInputLayout bodyInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyInputLayout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.form_progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException only after the first sixteen lookups have succeeded, and scroll_view,
      // form_button and hint_text are then never searched for.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.form_button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Arguments follow the constructor order. titleInputLayout ends up in
      // feedbackEmailTextInputLayout, bodyInputLayout in feedbackPhoneTextInputLayout, progressBar
      // in feedbackProgressBar and coordinator in feedbackContainer.
      return new FormScreenBinding((CoordinatorLayout) rootView, imageButton, titleText,
          frameContainer, linearContainer, recyclerView, relativeContainer, titleInput,
          titleInputLayout, bodyText, cardView, captionText, editText, bodyInput, bodyInputLayout,
          footerText, progressBar, coordinator, scrollView, button, hintText);
    }
    // Reached only through a break. id then names the failed lookup, for example R.id.hint_text
    // when every view but the last was found, and getResourceName turns it into a full
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
