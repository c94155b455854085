/*
 * Wraps the compose_coordinator_card layout in the same way: a CoordinatorLayout root with one
 * ComposeView, this time found under the id card_compose_view. inflate builds the tree, optionally
 * adds it to parent, and passes the root to bind. bind returns a binding or throws a
 * NullPointerException that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class ComposeCoordinatorCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private ComposeCoordinatorCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeCoordinatorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view. Attaching happens only through
    // the explicit addView call below.
    View root = inflater.inflate(R.layout.compose_coordinator_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeCoordinatorCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    // If card_compose_view is not found below rootView, the break skips the constructor call, and
    // id is reported by its resource name.
    missingId: {
      id = R.id.card_compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout. Otherwise this cast throws ClassCastException after
      // the lookup has already succeeded.
      return new ComposeCoordinatorCardBinding((CoordinatorLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
