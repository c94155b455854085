/*
 * Binds the list_screen_coordinator layout under a CoordinatorLayout root: a frame, two buttons, a
 * RecyclerView, a SwipeRefreshLayout and a LinearLayout. inflate creates the tree and passes it to
 * bind. bind looks the six children up in order and hands them positionally to the private
 * constructor. That constructor stores them under field names that differ from the ids. A missing
 * child stops bind with a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

/**
 * Holds the views of R.layout.list_screen_coordinator. Its ids carry a list_ prefix and differ from those
 * PagerFragmentBinding reads for its same-named fields. No field refers back to the root; the root
 * is reached only through getRoot().
 */
public final class ListScreenBinding4 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button nearQrPayButton;

  @NonNull
  public final RecyclerView nearRecyclerView;

  @NonNull
  public final SwipeRefreshLayout nearSwipeRefreshLayout;

  @NonNull
  public final LinearLayout nearWrongFiltersStub;

  /**
   * list_frame_container goes to mainContent, second_button to nearQrPayButton, list_recycler_view
   * to nearRecyclerView, list_swipe_refresh to nearSwipeRefreshLayout and list_linear_container to
   * nearWrongFiltersStub. Only firstButton keeps a matching name.
   */
  private ListScreenBinding4(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout linearContainer) {
    this.rootView = rootView;
    this.mainContent = frameContainer;
    this.firstButton = firstButton;
    this.nearQrPayButton = secondButton;
    this.nearRecyclerView = recyclerView;
    this.nearSwipeRefreshLayout = swipeRefresh;
    this.nearWrongFiltersStub = linearContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is left to the check below, which calls
    // addView on parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_screen_coordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding4 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Every step writes id before its lookup, so a null result breaks out with id pointing at
      // the missing view.
      id = R.id.list_frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.first_button;
      // findChildViewById's generic result is cast to Button on assignment, so a view of another
      // class under first_button throws ClassCastException instead of breaking out.
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.list_swipe_refresh;
      // The SwipeRefreshLayout is looked up separately from the RecyclerView, so the two need not
      // be parent and child for bind to succeed.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.list_linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all six lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new ListScreenBinding4((CoordinatorLayout) rootView, frameContainer, firstButton,
          secondButton, recyclerView, swipeRefresh, linearContainer);
    }
    // Example: if the frame container and both buttons exist but list_recycler_view does not, id
    // is R.id.list_recycler_view and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
