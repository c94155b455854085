/*
 * Gives Android KeyEvent Compose-style accessors: key() builds a Compose Key from the key code,
 * and type() reports any action other than up or down as unknown.
 */
package keyinput

import androidx.compose.ui.input.key.Key
import android.view.KeyEvent

inline fun KeyEvent.key(): Key = keyCodeToKey(keyCode)

inline fun KeyEvent.type() = when (action) {
    android.view.KeyEvent.ACTION_UP -> KeyEventType.up
    android.view.KeyEvent.ACTION_DOWN -> KeyEventType.down
    else -> KeyEventType.unknown
}

inline val KeyEvent.isCtrlPressed get() = isCtrlPressed
inline val KeyEvent.isShiftPressed get() = isShiftPressed
