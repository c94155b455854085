/*
 * Binds the pager_fragment layout under a CoordinatorLayout root. bind first binds the included
 * header through ButtonBarBinding. It then looks up a LinearLayout, a FrameLayout, a
 * WrapContentViewPager, a RecyclerView and a SwipeRefreshLayout, and reuses the root as
 * coordinator. inflate creates the tree and delegates to bind. A missing child stops bind with a
 * NullPointerException naming its id, and the header's own binding can fail before any other
 * lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rennovo.core.widgets.WrapContentViewPager;
import ru.rennovo.client.R;

public final class PagerFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding object, so the header's views are reached through its fields rather than
   * directly here.
   */
  @NonNull
  public final ButtonBarBinding includedHeader;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final FrameLayout ordersContentFrame;

  @NonNull
  public final WrapContentViewPager ordersInviteViewPager;

  @NonNull
  public final RecyclerView ordersRecyclerView;

  /**
   * The same CoordinatorLayout object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SwipeRefreshLayout ordersSwipeRefreshLayout;

  /**
   * frameContainer goes to ordersContentFrame, pager to ordersInviteViewPager, recyclerView to
   * ordersRecyclerView and swipeRefresh to ordersSwipeRefreshLayout. The order must match bind's
   * call, since the two CoordinatorLayout parameters share a type.
   */
  private PagerFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonBarBinding includedHeader, @NonNull LinearLayout linearContainer,
      @NonNull FrameLayout frameContainer, @NonNull WrapContentViewPager pager,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout coordinator,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.linearContainer = linearContainer;
    this.ordersContentFrame = frameContainer;
    this.ordersInviteViewPager = pager;
    this.ordersRecyclerView = recyclerView;
    this.coordinator = coordinator;
    this.ordersSwipeRefreshLayout = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. Attaching happens below, once, and needs a non-null
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a null result breaks out with id naming the missing view.
      id = R.id.included_header;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // Called before any other child is looked up. An exception from ButtonBarBinding.bind leaves
      // this method directly, not through the missing-id message.
      ButtonBarBinding binding_includedHeader = ButtonBarBinding.bind(includedHeader);

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      // The generic lookup is cast to WrapContentViewPager, so another view class under R.id.pager
      // throws ClassCastException.
      WrapContentViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, after
      // recyclerView is found and before swipe_refresh is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new PagerFragmentBinding((CoordinatorLayout) rootView, binding_includedHeader,
          linearContainer, frameContainer, pager, recyclerView, coordinator, swipeRefresh);
    }
    // Example: with the header, linear_container and frame_container present but R.id.pager
    // missing, id is R.id.pager and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
