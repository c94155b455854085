/*
 * Binds the scrollable_details layout, whose root is a ScrollView, to its one button. bind seeks
 * the button and throws if it is absent; inflate creates the tree and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/**
 * Binding of scrollable_details: a scrolling text with one button under it.
 */
public final class ScrollableDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button actionButton;

  private ScrollableDetailsBinding(@NonNull ScrollView rootView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout params here; attachToParent true adds the view and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.scrollable_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollableDetailsBinding bind(@NonNull View rootView) {
    // The error names the first view that is missing.
    int id;
    missingId: {
      id = R.id.actionButton;
      // The search covers the ScrollView's descendants, not the ScrollView itself.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The ScrollView cast runs only after the button is found, so a root of another type throws
      // ClassCastException.
      return new ScrollableDetailsBinding((ScrollView) rootView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
