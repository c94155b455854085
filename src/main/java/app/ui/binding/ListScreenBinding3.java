/*
 * Binds the list_screen_3 layout, a CoordinatorLayout root holding a FrameLayout and a
 * RecyclerView. inflate builds the tree and delegates to bind, which resolves the two children in
 * order and throws a NullPointerException naming the first one missing. The coordinator field is
 * the root itself, so it and getRoot() return one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class ListScreenBinding3 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout myOrdersProgressContainer;

  @NonNull
  public final RecyclerView myOrdersRecyclerView;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * emptyContainer, the FrameLayout under empty_container, is stored as myOrdersProgressContainer,
   * and the RecyclerView under recycler_view_03a6 as myOrdersRecyclerView.
   */
  private ListScreenBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout emptyContainer, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.myOrdersProgressContainer = emptyContainer;
    this.myOrdersRecyclerView = recyclerView;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_screen_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding3 bind(@NonNull View rootView) {
    // id holds the view id being looked up, for the error message below
    int id;
    missingId: {
      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view_03a6;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup for this one: findChildViewById searches only below the root, so the root is
      // taken by casting, which throws ClassCastException for any other root type.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new ListScreenBinding3((CoordinatorLayout) rootView, emptyContainer, recyclerView,
          coordinator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
