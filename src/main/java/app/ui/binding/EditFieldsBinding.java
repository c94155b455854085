/*
 * Typed holder for the edit_fields layout: two input fields, each with its own label, under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind checks the four child IDs
 * in order, uses the root itself as the content layout, and throws a NullPointerException naming
 * the first ID it cannot find. All fields are final and set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class EditFieldsBinding implements ViewBinding {
  private final LinearLayout root;

  public final EditText firstInput;

  public final LinearLayout contentLayout;

  public final TextView firstLabel;

  public final EditText secondInput;

  public final TextView secondLabel;

  private EditFieldsBinding(LinearLayout root, EditText firstInput, LinearLayout contentLayout,
      TextView firstLabel, EditText secondInput, TextView secondLabel) {
    this.root = root;
    this.firstInput = firstInput;
    this.contentLayout = contentLayout;
    this.firstLabel = firstLabel;
    this.secondInput = secondInput;
    this.secondLabel = secondLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static EditFieldsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters here; addView attaches the view when
    // attachToParent is true and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.edit_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditFieldsBinding bind(View rootView) {
    int id;
    // A break from this block skips the constructor call, so a partly bound object is never
    // returned.
    missingId: {
      id = R.id.first_input;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      // No lookup: the content layout is the root cast to LinearLayout, and the same object is
      // also stored as root.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      // The second input is checked after the first label, so when several views are absent the
      // message names the earliest one in this sequence.
      id = R.id.second_input;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      return new EditFieldsBinding((LinearLayout) rootView, firstInput, contentLayout, firstLabel,
          secondInput, secondLabel);
    }
    // Converts the stored numeric ID into its resource name, such as one ending in
    // id/second_label, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
