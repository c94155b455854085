/*
 * Inline value wrapper around an Android KeyEvent; toString shows the wrapped native event.
 */
package keyinput

import android.view.KeyEvent

@JvmInline
value class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
    }
}
