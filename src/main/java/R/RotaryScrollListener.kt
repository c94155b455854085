/*
 * Contract for a Compose delegatable node that handles rotary scroll events through two
 * Boolean-returning callbacks.
 */
package R

import androidx.compose.ui.node.DelegatableNode

interface RotaryScrollListener : DelegatableNode {
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
