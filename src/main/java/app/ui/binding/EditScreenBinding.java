/*
 * Typed holder for the edit_screen layout, whose root is a CoordinatorLayout containing a button,
 * a progress bar, two cards, header and form layouts, a label, an input field with its
 * TextInputLayout, and a hint. inflate creates the tree and delegates to bind. bind looks up
 * eleven children by ID in a fixed order and throws a NullPointerException naming the first
 * missing one. Unlike the LinearLayout-rooted holders, contentLayout here is a separate child
 * found by ID. phoneNumberRootContainer is the root view itself, so it and getRoot return the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.rennovo.client.utils.FixedTextInputEditText;
import ru.rennovo.client.R;

public final class EditScreenBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final Button button;

  public final ProgressBar progressBar;

  public final LinearLayout contentLayout;

  public final CardView firstCard;

  public final CardView secondCard;

  public final RelativeLayout headerLayout;

  public final LinearLayout formLayout;

  public final TextView labelView;

  /**
   * Typed as FixedTextInputEditText, so the view under R.id.input_field_0472 must be of that class
   * or the lookup's cast fails.
   */
  public final FixedTextInputEditText inputField;

  public final TextView hintView;

  /**
   * Same object as the private root; both come from rootView in bind.
   */
  public final CoordinatorLayout phoneNumberRootContainer;

  public final TextInputLayout inputLayout;

  /**
   * Arguments are assigned by position, so their order here must match the constructor call at the
   * end of bind.
   */
  private EditScreenBinding(CoordinatorLayout root, Button button, ProgressBar progressBar,
      LinearLayout contentLayout, CardView firstCard, CardView secondCard,
      RelativeLayout headerLayout, LinearLayout formLayout, TextView labelView,
      FixedTextInputEditText inputField, TextView hintView, CoordinatorLayout coordinator,
      TextInputLayout inputLayout) {
    this.root = root;
    this.button = button;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.headerLayout = headerLayout;
    this.formLayout = formLayout;
    this.labelView = labelView;
    this.inputField = inputField;
    this.hintView = hintView;
    this.phoneNumberRootContainer = coordinator;
    this.inputLayout = inputLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static EditScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches with addView only on request, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.edit_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditScreenBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress; the first null result breaks out with that ID, and later
    // views are not checked.
    missingId: {
      id = R.id.button_02fb;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Found by ID, unlike the LinearLayout-rooted bindings where contentLayout is the root
      // itself.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.first_card;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.second_card;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.header_layout_046f;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.form_layout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.input_field_0472;
      FixedTextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // The coordinator is the root cast rather than a child lookup; a root of another type throws
      // ClassCastException here, before inputLayout is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The root is cast again for the private root field, giving the same instance as
      // coordinator.
      return new EditScreenBinding((CoordinatorLayout) rootView, button, progressBar, contentLayout,
          firstCard, secondCard, headerLayout, formLayout, labelView, inputField, hintView,
          coordinator, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing view, for example one ending in
    // id/input_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
