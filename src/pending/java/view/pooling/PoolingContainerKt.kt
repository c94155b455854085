/*
 * View extensions for pooling containers: listeners are kept per view in a holder stored in a view
 * tag, and the container flag is kept in a second tag. Notify calls walk the tree and fire each
 * holder.
 */
package view.pooling

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

@SuppressLint("ExecutorRegistration")
public fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
    getOrCreateHolder().addListener(listener)
}

public fun View.notifyDescendantsRecycled() {
    // allViews yields this view and every descendant, at any depth.
    allViews.forEach {
        it.getOrCreateHolder().notifyRecycled()
    }
}

public fun ViewGroup.notifyChildrenRecycled() {
    // Reaches direct children only, not deeper descendants.
    children.forEach {
        it.getOrCreateHolder().notifyRecycled()
    }
}

private val View.holderTagKey get() = ViewTagKeys.listenerHolderTag

/**
 * Creates and stores a holder on first use, so later calls share it; notifying or removing creates
 * an empty one too.
 */
private fun View.getOrCreateHolder(): PoolingContainerListenerHolder {
    return getTag(holderTagKey) as PoolingContainerListenerHolder?
        ?: PoolingContainerListenerHolder().also {
            setTag(holderTagKey, it)
        }
}

private val View.poolingTagKey get() = ViewTagKeys.poolingContainerTag

@get:JvmName("isPoolingContainer")
public var View.isPoolingContainer: Boolean
    get() = getTag(poolingTagKey) as? Boolean ?: false
    set(value) {
        setTag(poolingTagKey, value)
    }

public fun View.isWithinPoolingContainer(): Boolean {
    // Looks only at ancestors, never at this view itself; the View check skips parents that are
    // not views.
    return ancestors.any { it is View && it.isPoolingContainer }
}

@SuppressLint("ExecutorRegistration")
public fun View.removePoolingContainerListener(listener: PoolingContainerListener) {
    getOrCreateHolder().removeListener(listener)
}
