package savedstate

import androidx.lifecycle.LifecycleOwner

/**
 * A [LifecycleOwner] that also provides a [SavedStateRegistry].
 */
interface SavedStateRegistryOwner : LifecycleOwner {
    /**
     * Registry that callers reach after locating this owner through findSavedStateOwner.
     */
    val savedStateRegistry: SavedStateRegistry
}
