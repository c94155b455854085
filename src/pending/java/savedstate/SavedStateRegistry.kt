/*
 * Passes saved-state provider registration and restored-state lookup on to SavedStateRegistryImpl,
 * and adds registration of classes for automatic recreation. A class can be registered only while
 * the impl still allows saving state, and it must have a no-argument constructor. The Recreator is
 * created on the first registration and reused for later ones.
 */
package savedstate

import android.os.Bundle
import savedstateimpl.SavedStateRegistryImpl

class SavedStateRegistry(private val impl: SavedStateRegistryImpl) {

    private var recreator: AutoRecreationObserver.Recreator? = null

    fun consumeRestoredStateForKey(key: String): Bundle? {
        return impl.consumeRestoredStateForKey(key)
    }

    fun getSavedStateProvider(key: String): SavedStateProvider? {
        return impl.getSavedStateProvider(key)
    }

    fun registerSavedStateProvider(key: String, provider: SavedStateProvider) {
        impl.registerSavedStateProvider(key, provider)
    }

    fun registerClassForRecreation(clazz: Class<out AutoRecreated>) {
        check(impl.isAllowingSavingState) { "Can not perform this action after onSaveInstanceState" }
        recreator = recreator ?: AutoRecreationObserver.Recreator(this)

        try {
            // Only checks that a no-argument constructor exists; no instance is built here, and
            // only the class name reaches the recreator.
            clazz.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException(
                "Class ${clazz.simpleName} must have default constructor in order to be " +
                        "automatically recreated", e
            )
        }

        recreator?.register(clazz.name)
    }

    fun unregisterSavedStateProvider(key: String) {
        impl.unregisterSavedStateProvider(key)
    }

    interface SavedStateProvider {
        fun saveState(): Bundle
    }

    interface AutoRecreated {
        fun onRecreated(owner: SavedStateRegistryOwner)
    }
}
