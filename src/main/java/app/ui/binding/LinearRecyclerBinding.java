/*
 * Binds the linear_recycler layout, whose root is a CoordinatorLayout, to a LinearLayout, a title
 * TextView and a RecyclerView. inflate builds the tree and calls bind. bind finds the three
 * children in order, then exposes the root a second time as content. A missing child ends bind
 * with NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class LinearRecyclerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  /**
   * Holds the RecyclerView found under R.id.list_0574.
   */
  @NonNull
  public final RecyclerView shoppingCartRecyclerView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout content;

  private LinearRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView title, @NonNull RecyclerView list,
      @NonNull CoordinatorLayout content) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.shoppingCartRecyclerView = list;
    this.content = content;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it here.
   */
  @NonNull
  public static LinearRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearRecyclerBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that is reported.
    int id;
    // Checks run container_0571, title_0573, list_0574. If title and list are both absent, the
    // message names title_0573.
    missingId: {
      id = R.id.container_0571;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_0573;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list_0574;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast here, after the three lookups, so a wrong root type shows up as
      // ClassCastException only when all children exist.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      return new LinearRecyclerBinding((CoordinatorLayout) rootView, container, title, list,
          content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
