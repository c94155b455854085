/*
 * Typed holder for the form_screen_2 layout: two buttons, a content layout, a header, a title, an
 * input field with its TextInputLayout, a progress bar and a footer, all under a CoordinatorLayout
 * root. inflate builds the tree and passes it to bind. bind resolves nine children by ID in order
 * and throws a NullPointerException naming the first one that is absent. passwordRecoveryRoot
 * holds the root view itself. Some IDs, such as first_button and input_layout_0448, are also used
 * by FrameProgressBinding; each lookup searches only under the rootView it is given, so the two
 * layouts do not interfere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import ru.rennovo.client.R;

public final class FormScreenBinding2 implements ViewBinding {
  private final CoordinatorLayout root;

  public final Button firstButton;

  public final LinearLayout contentLayout;

  public final RelativeLayout headerLayout;

  public final TextView titleView;

  public final EditText inputField;

  /**
   * Holds the TextInputLayout found under R.id.input_layout_0448.
   */
  public final TextInputLayout passwordRecoveryLoginTextInputLayout;

  /**
   * Holds the progress bar found under R.id.progress_bar_0449.
   */
  public final ProgressBar passwordRecoveryProgress;

  /**
   * Same instance as the private root; bind passes rootView for both.
   */
  public final CoordinatorLayout passwordRecoveryRoot;

  public final Button secondButton;

  public final TextView footerView;

  /**
   * Parameters map by position onto fields, some of which are named differently, so this order
   * must match the call in bind.
   */
  private FormScreenBinding2(CoordinatorLayout root, Button firstButton, LinearLayout contentLayout,
      RelativeLayout headerLayout, TextView titleView, EditText inputField,
      TextInputLayout inputLayout, ProgressBar progressBar, CoordinatorLayout coordinator,
      Button secondButton, TextView footerView) {
    this.root = root;
    this.firstButton = firstButton;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.titleView = titleView;
    this.inputField = inputField;
    this.passwordRecoveryLoginTextInputLayout = inputLayout;
    this.passwordRecoveryProgress = progressBar;
    this.passwordRecoveryRoot = coordinator;
    this.secondButton = secondButton;
    this.footerView = footerView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static FormScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only; attachment is done by addView below when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.form_screen_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormScreenBinding2 bind(View rootView) {
    int id;
    // Every lookup stores its ID before searching, so on failure the code after the block knows
    // which view was missing.
    missingId: {
      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.content_layout_0444;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_layout_0445;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.title_view_0446;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.input_field_0447;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // Expected to be a TextInputLayout; a view of another type under this ID fails with
      // ClassCastException instead of the missing-view error.
      id = R.id.input_layout_0448;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_0449;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is taken as the coordinator without a lookup, so a root that is not a
      // CoordinatorLayout throws here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.footer_view_044c;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      return new FormScreenBinding2((CoordinatorLayout) rootView, firstButton, contentLayout,
          headerLayout, titleView, inputField, inputLayout, progressBar, coordinator, secondButton,
          footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing ID; for example, an absent footer with every other view
    // present gives a message ending in id/footer_view_044c.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
