/*
 * Binds the toolbar_recycler layout, whose root is a CoordinatorLayout, to its AppBarLayout,
 * Toolbar, LinearLayout container, RecyclerView and two TextViews. inflate builds the tree and
 * calls bind. bind looks up six children in order, takes the root a second time as checkoutRoot,
 * and returns a binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import ru.rennovo.client.R;

public final class ToolbarRecyclerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout container;

  /**
   * Holds the RecyclerView found under R.id.list_012b.
   */
  @NonNull
  public final RecyclerView checkoutRecyclerView;

  @NonNull
  public final TextView emptyText;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout checkoutRoot;

  @NonNull
  public final TextView footer;

  /**
   * Arguments are stored by position. rootView and content are both CoordinatorLayouts, and bind
   * passes the same root for each.
   */
  private ToolbarRecyclerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar, @NonNull LinearLayout container, @NonNull RecyclerView list,
      @NonNull TextView emptyText, @NonNull CoordinatorLayout content, @NonNull TextView footer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.container = container;
    this.checkoutRecyclerView = list;
    this.emptyText = emptyText;
    this.checkoutRoot = content;
    this.footer = footer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it after
   * inflation.
   */
  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that is reported.
    int id;
    // Checks run app_bar_0066, toolbar, container_011e, list_012b, empty_text, footer_0141. If
    // toolbar and footer_0141 are both missing, the message names toolbar.
    missingId: {
      id = R.id.app_bar_0066;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.container_011e;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list_012b;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a CoordinatorLayout fails with
      // ClassCastException after the first five children are found and before footer_0141 is
      // checked.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.footer_0141;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new ToolbarRecyclerBinding((CoordinatorLayout) rootView, appBar, toolbar, container,
          list, emptyText, content, footer);
    }
    // getResourceName turns the id left by the failed check into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
