/*
 * Binds the edit_action_row layout: an input field and a submit button under a LinearLayout root.
 * bind seeks the input first and the button second and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.rennovo.client.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.edit_action_row: a LinearLayout row with inputField and submitButton.
 */
public final class EditActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final Button submitButton;

  private EditActionBinding(@NonNull LinearLayout rootView, @NonNull EditText inputField, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used for layout params only; the optional addView below needs it non-null.
    View root = inflater.inflate(R.layout.edit_action_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditActionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing id for the message after the
    // block.
    missingId: {
      id = R.id.input_field;
      // The search covers rootView's descendants, not rootView itself.
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }
      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      // Reached only with both views non-null; the root cast fails with ClassCastException for a
      // root that is not a LinearLayout.
      return new EditActionBinding((LinearLayout) rootView, inputField, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
