/*
 * Gives typed access to the linear_text layout: a LinearLayout root holding one TextView, found
 * under first_text. inflate builds the tree and passes its root to bind. bind casts the root and
 * looks up the text view, returning a binding or throwing a NullPointerException that names
 * first_text. linearContainer and getRoot are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class LinearTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearContainer;

  /**
   * Holds the view found under first_text.
   */
  @NonNull
  public final TextView textView;

  private LinearTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearContainer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.linearContainer = linearContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The view joins it through addView below, and only when
    // asked.
    View root = inflater.inflate(R.layout.linear_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any id is assigned. A root that is not a LinearLayout throws
      // ClassCastException here, so the missing-id path is never reached with id unset.
      LinearLayout linearContainer = (LinearLayout) rootView;

      id = R.id.first_text;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      // A null result here is the only way to reach the throw after the block.
      if (textView == null) {
        break missingId;
      }

      return new LinearTextBinding((LinearLayout) rootView, linearContainer, textView);
    }
    // Only first_text can be named here, since it is the one lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
