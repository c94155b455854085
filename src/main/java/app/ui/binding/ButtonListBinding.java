/*
 * Wraps the button_list_screen layout so callers reach its action button, header, recycler view
 * and root container through typed final fields. inflate builds the view tree and passes it to
 * bind, which finds each required child before the private constructor stores the references.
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

public final class ButtonListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView topUpRecyclerView;

  @NonNull
  public final CoordinatorLayout topUpContainer;

  private ButtonListBinding(@NonNull CoordinatorLayout rootView, @NonNull Button actionButton,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.topUpRecyclerView = recyclerView;
    this.topUpContainer = coordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the call returns the new root instead of parent,
    // while parent still supplies layout parameters; attaching happens below.
    View root = inflater.inflate(R.layout.button_list_screen, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the failed one: with the
    // button found but header_layout absent, the message names header_layout.
    missingId: {
      id = R.id.action_button_0600;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // topUpContainer is the root itself, so it and getRoot() give the same view; a root of
      // another type throws ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new ButtonListBinding((CoordinatorLayout) rootView, actionButton, headerLayout,
          recyclerView, coordinator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
