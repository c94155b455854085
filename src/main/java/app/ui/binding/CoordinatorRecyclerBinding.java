/*
 * Gives typed access to the coordinator_recycler layout: a CoordinatorLayout root holding a
 * FrameLayout, a RelativeLayout, a RecyclerView and a Button. inflate builds the tree and hands it
 * to bind. bind looks the four children up in a fixed order and then calls the private
 * constructor. The first missing id stops the lookups, and bind throws a NullPointerException that
 * names that id. coordinator and getRoot return the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class CoordinatorRecyclerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout buttonContainer;

  /**
   * Holds the view found under recycler_view.
   */
  @NonNull
  public final RecyclerView developerSettingsRecyclerView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Button button;

  /**
   * The view found under relative_container is stored in buttonContainer and the one found under
   * recycler_view in developerSettingsRecyclerView, so the field names do not match the lookup
   * ids.
   */
  private CoordinatorRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull RelativeLayout relativeContainer,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout coordinator,
      @NonNull Button button) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.buttonContainer = relativeContainer;
    this.developerSettingsRecyclerView = recyclerView;
    this.coordinator = coordinator;
    this.button = button;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coordinator_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorRecyclerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by its resource name.
    int id;
    // Order matters for the error message. If both recycler_view and button are absent, the loop
    // stops at recycler_view, so only that id is reported.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.relative_container;
      RelativeLayout relativeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot trigger the missing-id path. It throws
      // ClassCastException instead if the root is of another type.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new CoordinatorRecyclerBinding((CoordinatorLayout) rootView, frameContainer,
          relativeContainer, recyclerView, coordinator, button);
    }
    // Runs only after a break, when id holds the failed lookup. The resource name is resolved
    // through the root view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
