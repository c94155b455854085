/*
 * Maps true to ToggleableState.On and false to ToggleableState.Off.
 */
package app.compose2

import androidx.compose.ui.state.ToggleableState

fun Boolean.toToggleableState(): ToggleableState {
    return if (this) {
        ToggleableState.On
    } else {
        ToggleableState.Off
    }
}
