/*
 * A delegatable node that receives Android key events in preview and regular passes.
 */
package keyinput

import android.view.KeyEvent
import androidx.compose.ui.node.DelegatableNode

interface KeyEventListener : DelegatableNode {
    fun onPreviewKeyEvent(event: KeyEvent): Boolean
    fun onKeyEvent(event: KeyEvent): Boolean
}
