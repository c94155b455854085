/*
 * Holds the LinearLayout root and the single EditText found under it by id input_field. inflate
 * builds the tree without attaching, attaches it itself when asked (parent must then be non-null),
 * and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/**
 * Binds R.layout.item_comment.
 */
public final class TextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputField;

  private TextInputBinding(@NonNull LinearLayout rootView, @NonNull EditText inputField) {
    this.rootView = rootView;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block. A missing input_field throws
    // NullPointerException naming the resource, and a root that is not a LinearLayout fails at the
    // cast below instead.
    EditText inputField = ViewBindings.findChildViewById(rootView, R.id.input_field);
    if (inputField == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.input_field));
    }
    return new TextInputBinding((LinearLayout) rootView, inputField);
  }
}
