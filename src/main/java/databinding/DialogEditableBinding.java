/*
 * Binds the caption, edit field and error text of the dialog_editable layout under a LinearLayout
 * root. The one-argument inflate forwards to the three-argument one, which inflates, optionally
 * attaches and calls bind. bind finds the three views in order and either returns a binding with
 * every field set or throws NullPointerException for the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rennovo.client.R;

/** Binds layout/dialog_editable.xml (written by hand: no view-binding generator runs in this build). */
public final class DialogEditableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView errorTextView;

  private DialogEditableBinding(@NonNull LinearLayout rootView, @NonNull TextView caption, @NonNull EditText edit, @NonNull TextView errorTextView) {
    this.rootView = rootView;
    this.caption = caption;
    this.edit = edit;
    this.errorTextView = errorTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container. Passing false keeps the
    // addView call on that null parent from running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_editable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditableBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup. With error_text_view missing, caption and edit are
    // found but discarded, and the message names error_text_view.
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.error_text_view;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      return new DialogEditableBinding((LinearLayout) rootView, caption, edit, errorTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
