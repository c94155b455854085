/*
 * Binds the refresh_list layout: a CoordinatorLayout root holding a FrameLayout, a RecyclerView
 * and a SwipeRefreshLayout. bind looks up the three children in order and exposes the root a
 * second time as coordinator. A missing child ends bind with a NullPointerException naming its
 * resource, so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.rennovo.client.R;

public final class RefreshListBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final CoordinatorLayout coordinator;

    public final FrameLayout profileContent;

    public final RecyclerView profileRecyclerView;

    public final SwipeRefreshLayout profileSwipeRefreshLayout;

    /**
     * Parameters follow bind's lookup order; the root arrives twice, first as the value behind
     * getRoot and again as coordinator.
     */
    private RefreshListBinding(
            CoordinatorLayout coordinatorLayout, FrameLayout frame,
            RecyclerView recyclerView,
            CoordinatorLayout coordinatorLayout2,
            SwipeRefreshLayout refreshLayout) {
        rootView = coordinatorLayout;
        this.coordinator = coordinatorLayout2;
        this.profileContent = frame;
        this.profileRecyclerView = recyclerView;
        this.profileSwipeRefreshLayout = refreshLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static RefreshListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent's layout params are used; attaching happens
        // below only when requested.
        View root = inflater.inflate(R.layout.refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RefreshListBinding bind(View view) {
        // Set before each lookup, so when a check fails it names the child that was not found.
        int id;
        id = R.id.frame_048e;
        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frame != null) {
            id = R.id.recycler_view_049f;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // The root is cast rather than looked up; a root of another type throws
                // ClassCastException here instead of the missing-view error.
                CoordinatorLayout coordinator = (CoordinatorLayout) view;
                id = R.id.refresh_layout;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (refreshLayout != null) {
                    return new RefreshListBinding((CoordinatorLayout) view, frame, recyclerView,
                            coordinator, refreshLayout);
                }
            }
        }
        // If refresh_layout is missing, the frame and recycler checks pass and id holds
        // R.id.refresh_layout when the message is built.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
