package R

import androidx.compose.ui.node.f_2

/**
 * Implementations must answer both callbacks, and each returns a Boolean.
 */
interface RotaryScrollListener : f_2 {
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
