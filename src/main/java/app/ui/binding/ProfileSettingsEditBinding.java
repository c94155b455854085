/*
 * Binds the profile_settings_edit layout: a title, a text input layout with its edit text, and a
 * save button, all under a LinearLayout root. bind seeks the four children in that order and
 * throws naming the first one absent. inflate creates the tree and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.rennovo.client.R;

/** Binds layout/profile_settings_edit.xml (written by hand: no view-binding generator runs in this build). */
public final class ProfileSettingsEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up: the constructor sets it to rootView, so it and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout profileSettingsEditContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextInputLayout profileSettingsEditTextInputLayout;

  @NonNull
  public final TextInputEditText profileSettingsEditText;

  @NonNull
  public final Button saveButton;

  /**
   * Private: only bind creates instances, after its null checks.
   */
  private ProfileSettingsEditBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextInputLayout profileSettingsEditTextInputLayout,
      @NonNull TextInputEditText profileSettingsEditText, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.profileSettingsEditContainer = rootView;
    this.titleView = titleView;
    this.profileSettingsEditTextInputLayout = profileSettingsEditTextInputLayout;
    this.profileSettingsEditText = profileSettingsEditText;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root fitting layout params;
    // attachToParent true then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_settings_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.profile_settings_edit_text_input_layout;
      // The input layout is sought before its edit text; if both are absent, the message names the
      // input layout.
      TextInputLayout profileSettingsEditTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsEditTextInputLayout == null) {
        break missingId;
      }

      id = R.id.profile_settings_edit_text;
      TextInputEditText profileSettingsEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsEditText == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ProfileSettingsEditBinding((LinearLayout) rootView, titleView,
          profileSettingsEditTextInputLayout, profileSettingsEditText, saveButton);
    }
    // id still holds the lookup that broke out, so getResourceName reports exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
