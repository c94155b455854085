/*
 * Wraps the recycler_button layout, exposing a header, a recycler view, an action button and the
 * root coordinator as typed fields. inflate builds the tree, and bind finds the three children,
 * casting the root between the second and third, before the private constructor stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class RecyclerButtonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView commonSelectCardRecyclerView;

  @NonNull
  public final CoordinatorLayout commonSelectCardContainer;

  @NonNull
  public final Button commonSelectCardSaveButton;

  private RecyclerButtonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout coordinator, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    // The recycler view, coordinator and action button are stored as commonSelectCardRecyclerView,
    // commonSelectCardContainer and commonSelectCardSaveButton.
    this.commonSelectCardRecyclerView = recyclerView;
    this.commonSelectCardContainer = coordinator;
    this.commonSelectCardSaveButton = actionButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the root itself rather than
    // parent.
    View root = inflater.inflate(R.layout.recycler_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // header_layout_018a and recycler_view_018c, the same ids ButtonRecyclerBinding2 reads, are
    // checked first, then action_button_018e; the first one missing is the one named in the
    // exception.
    missingId: {
      id = R.id.header_layout_018a;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_018c;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // commonSelectCardContainer and getRoot() both end up as this one cast root.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.action_button_018e;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new RecyclerButtonBinding((CoordinatorLayout) rootView, headerLayout, recyclerView,
          coordinator, actionButton);
    }
    // Only a failed lookup reaches these lines, so the resource name lookup for the message costs
    // nothing when the layout is complete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
