package keyinput

import android.view.KeyEvent
import androidx.compose.ui.node.f_2

/**
 * Each handler gets the raw Android KeyEvent and returns a Boolean.
 */
interface KeyEventPreListener : f_2 {
    fun onPreInterceptKeyEvent(event: KeyEvent): Boolean
    fun onInterceptKeyEvent(event: KeyEvent): Boolean
}
