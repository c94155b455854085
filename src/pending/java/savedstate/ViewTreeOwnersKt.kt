package savedstate

import android.view.View
import viewtree.ViewTreeParents

/**
 * Retrieves the nearest [SavedStateRegistryOwner] in the [View]'s ancestor tree. You may
 * manually set the [SavedStateRegistryOwner] for a [View] tree using
 * [View.setSavedStateOwner].
 *
 * @return The first [SavedStateRegistryOwner] found in the ancestor tree, or null if
 * one was not found.
 */
@JvmName("get")
fun View.findSavedStateOwner(): SavedStateRegistryOwner? {
    var currentView: View? = this
    // Walks up the parents and stops at the first parent that is not a View.
    while (currentView != null) {
        // A tag of any other type is ignored and the search continues upward.
        val owner = currentView.getTag(ViewTreeTags.savedStateOwner) as? SavedStateRegistryOwner
        if (owner != null) return owner
        val parent = ViewTreeParents.parentOf(currentView)
        currentView = parent as? View
    }
    return null
}

/**
 * Sets a [SavedStateRegistryOwner] that is associated with this [View]'s tree.
 *
 * @param owner The desired [SavedStateRegistryOwner]
 */
@JvmName("set")
fun View.setSavedStateOwner(owner: SavedStateRegistryOwner?) {
    // Passing null clears this view's tag, so lookups fall through to its ancestors.
    setTag(ViewTreeTags.savedStateOwner, owner)
}
