/*
 * Wraps the button_recycler_2 layout, exposing its action button, header, recycler view and root
 * coordinator as typed final fields. inflate creates the tree and delegates to bind, and only bind
 * calls the private constructor, once every child is found.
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

public final class ButtonRecyclerBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout coordinator;

  private ButtonRecyclerBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionButton, @NonNull RelativeLayout headerLayout,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root itself; parent is passed only so the
    // inflater can build layout parameters for it.
    View root = inflater.inflate(R.layout.button_recycler_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws after the root has been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ButtonRecyclerBinding2 bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // Lookups run in field order and stop at the first null, so if both header_layout_018a and
    // recycler_view_018c are absent, only the header id is reported.
    missingId: {
      id = R.id.action_button_0189;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header_layout_018a;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // header_layout_018a and recycler_view_018c are also the ids RecyclerButtonBinding looks up.
      id = R.id.recycler_view_018c;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // coordinator refers to the same object as rootView, so the class holds two references to
      // one view.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new ButtonRecyclerBinding2((CoordinatorLayout) rootView, actionButton, headerLayout,
          recyclerView, coordinator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
