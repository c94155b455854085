/*
 * Keeps key-value state for a SavedStateRegistry. Values live in state, while flows and
 * mutableFlows hold a StateFlow per key that set keeps in step. At save time the current flow
 * values and each provider's output are copied into state before it is packaged.
 */
package app.state

import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.savedState
import kotlinx.coroutines.flow.MutableStateFlow

class SavedStateHolder(initialState: Map<String, Any?> = mapOf()) {
    private val state = initialState.toMutableMap()
    private val providers = mutableMapOf<String, SavedStateRegistry.SavedStateProvider>()
    private val flows = mutableMapOf<String, MutableStateFlow<Any?>>()
    private val mutableFlows = mutableMapOf<String, MutableStateFlow<Any?>>()

    val savedStateProvider = SavedStateRegistry.SavedStateProvider {
        // Flow values are copied first, so a provider with the same key overwrites them.
        mutableFlows.toMap().forEach { (key, flow) ->
            set(key, flow.value)
        }
        providers.toMap().forEach { (key, provider) ->
            set(key, provider.saveState())
        }
        savedState(state)
    }

    fun <T> get(key: String): T? {
        return try {
            (
                mutableFlows[key]?.value
                    ?: state[key]
                ) as T?
        } catch (e: ClassCastException) {
            // On a ClassCastException the key is dropped from all three maps.
            remove<Any?>(key)
            null
        }
    }

    fun <T> remove(key: String): T? {
        flows.remove(key)
        mutableFlows.remove(key)
        return state.remove(key) as T?
    }

    fun <T> set(key: String, value: T) {
        state[key] = value
        // Only keys that already have a flow are updated; set never creates one.
        flows[key]?.value = value
        mutableFlows[key]?.value = value
    }
}
