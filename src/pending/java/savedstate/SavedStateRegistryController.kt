/*
 * Builds one SavedStateRegistryImpl and a SavedStateRegistry over it, so the registry and the
 * controller share its state. The controller passes the owner's attach, restore and save calls on
 * to that impl. create gives the impl a callback that builds an AutoRecreationObserver for the
 * owner and hands it to the lifecycle's a method. The impl decides when that callback runs.
 */
package savedstate

import android.os.Bundle
import savedstateimpl.SavedStateRegistryImpl
import kotlin.jvm.JvmStatic

class SavedStateRegistryController private constructor(private val impl: SavedStateRegistryImpl) {
    val savedStateRegistry: SavedStateRegistry = SavedStateRegistry(impl)

    fun performAttach() {
        impl.performAttach()
    }

    fun performRestore(savedState: Bundle?) {
        impl.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        impl.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): SavedStateRegistryController {
            val impl = SavedStateRegistryImpl(owner) { attachToLifecycle(owner) }
            return SavedStateRegistryController(impl)
        }

        private fun attachToLifecycle(owner: SavedStateRegistryOwner) {
            val lifecycle = owner.lifecycle
            lifecycle.a(AutoRecreationObserver(owner))
        }
    }
}
