/*
 * Launches block in the owner's lifecycleScope, starting it anew each time the lifecycle reaches
 * state and cancelling it when the lifecycle drops below that state.
 */
package ru.rennovo.core.utils.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun LifecycleOwner.repeatOnLifecycleCoroutine(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit,
) {
    lifecycleScope.launch {
        repeatOnLifecycle(state) {
            block()
        }
    }
}
