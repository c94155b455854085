/*
 * A delegatable node receiving Android key events in pre-intercept and intercept passes, each
 * answering with a Boolean.
 */
package keyinput

import android.view.KeyEvent
import androidx.compose.ui.node.DelegatableNode

interface KeyEventPreListener : DelegatableNode {
    fun onPreInterceptKeyEvent(event: KeyEvent): Boolean
    fun onInterceptKeyEvent(event: KeyEvent): Boolean
}
