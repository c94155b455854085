package keyinput

import android.view.KeyEvent
import androidx.compose.ui.node.f_2

/**
 * Each handler gets the raw Android KeyEvent and returns a Boolean.
 */
interface KeyEventListener : f_2 {
    fun onPreviewKeyEvent(event: KeyEvent): Boolean
    fun onKeyEvent(event: KeyEvent): Boolean
}
