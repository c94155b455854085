/*
 * Binds the button_status_row layout and exposes its status text and button through final fields.
 * inflate creates the row, optionally attaches it, then defers to bind, which throws
 * NullPointerException for a missing child instead of returning null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.rennovo.client.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.button_status_row: a LinearLayout row with statusText and actionButton.
 */
public final class ButtonStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button actionButton;

  private ButtonStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_status_row, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonStatusBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has a single exit path: any failed lookup breaks out with id set to the
    // view it was seeking.
    missingId: {
      id = R.id.status_text;
      // The lookup skips rootView itself and searches its descendants.
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // Reached only when both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ButtonStatusBinding((LinearLayout) rootView, statusText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
