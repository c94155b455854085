/*
 * Changes how an app bar reacts to nested flings. onNestedPreScroll records whether the last
 * pre-scroll moved down, and onNestedFling uses that flag to fix the fling's sign. For a
 * RecyclerView target, onNestedFling also decides whether the fling counts as consumed, then hands
 * everything to the standard AppBarLayout behavior.
 */
package ru.rennovo.core.widgets.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * True when the most recent nested pre-scroll had a positive dy.
     */
    private boolean lastScrollDown;

    public FlingBehavior() { }

    public FlingBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(final CoordinatorLayout coordinatorLayout,
                                 final AppBarLayout child,
                                 final View target,
                                 final float velocityX,
                                 final float velocityY,
                                 boolean consumed) {

        // Inverts the velocity when it points against the last scroll direction
        final float nextVelocityY = velocityY > 0F && !lastScrollDown || velocityY < 0F && lastScrollDown
                ? -1F * velocityY
                : velocityY;

        // The fling counts as consumed only when the list is scrolled
        // past its first three items
        if (target instanceof RecyclerView && nextVelocityY < 0F) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final int scrolledItems = recyclerView.getChildAdapterPosition(
                    recyclerView.getChildAt(0));

            // Overrides the incoming consumed flag in both directions: a first attached child at
            // adapter position 5 gives true, and position 2 gives false.
            consumed = scrolledItems > 3;
        }

        // By this point the velocity is non-negative after a downward pre-scroll and non-positive
        // otherwise; for example, -500 after scrolling down is passed on as 500.
        return super.onNestedFling(
                coordinatorLayout,
                child,
                target,
                velocityX,
                nextVelocityY,
                consumed
        );
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        lastScrollDown = dy > 0;
    }
}
