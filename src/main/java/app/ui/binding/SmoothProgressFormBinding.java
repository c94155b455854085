/*
 * Holds typed references to the title, the two text input layouts, the agreement checkbox, the
 * submit button and the progress bar of the smooth_progress_form layout, all under a LinearLayout
 * root. inflate creates the view tree and hands it to bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws. Fields are final and set once in the
 * private constructor, so a binding never points at views from two different trees.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import ru.rennovo.client.R;

/**
 * Binding of smooth_progress_form: the registration form (name, phone, agreement) with its progress bar.
 */
public final class SmoothProgressFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputLayout regNameTextInputLayout;

  @NonNull
  public final TextInputLayout regPhoneTextInputLayout;

  @NonNull
  public final CheckBox regUserAgreement;

  @NonNull
  public final Button regSubmitButton;

  @NonNull
  public final ProgressBar loadingBar;

  private SmoothProgressFormBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextInputLayout regNameTextInputLayout, @NonNull TextInputLayout regPhoneTextInputLayout, @NonNull CheckBox regUserAgreement, @NonNull Button regSubmitButton, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.regNameTextInputLayout = regNameTextInputLayout;
    this.regPhoneTextInputLayout = regPhoneTextInputLayout;
    this.regUserAgreement = regUserAgreement;
    this.regSubmitButton = regSubmitButton;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmoothProgressFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so parent only supplies layout
    // params here. The addView call below does the attaching, and parent must be non-null in that
    // case or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.smooth_progress_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmoothProgressFormBinding bind(@NonNull View rootView) {
    // The error names the first view that is missing.
    int id;
    // Each lookup stores its id in id before the null check, so a break leaves id on the view that
    // failed. For example, a tree lacking regUserAgreement exits after both text input layouts
    // were found, and the message carries the checkbox's resource name.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.regNameTextInputLayout;
      TextInputLayout regNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (regNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.regPhoneTextInputLayout;
      TextInputLayout regPhoneTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (regPhoneTextInputLayout == null) {
        break missingId;
      }

      id = R.id.regUserAgreement;
      CheckBox regUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (regUserAgreement == null) {
        break missingId;
      }

      id = R.id.regSubmitButton;
      Button regSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (regSubmitButton == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast throws ClassCastException when
      // bind is handed a root that is not a LinearLayout.
      return new SmoothProgressFormBinding((LinearLayout) rootView, titleText, regNameTextInputLayout, regPhoneTextInputLayout, regUserAgreement, regSubmitButton, loadingBar);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message points at a readable entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
