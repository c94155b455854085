/*
 * Has a single method, so a lambda can implement it.
 */
package keyboard

/** Told by SoftKeyboardObserver whenever the soft keyboard shows, changes height or hides. */
fun interface KeyboardListener {

    fun onKeyboardStateChanged(state: KeyboardState)

    sealed class KeyboardState {
        /** height: the part of the window, in pixels, that the keyboard covers. */
        data class Visible(val height: Int) : KeyboardState()

        // A single shared instance, so state == Hidden and an is-check both work.
        data object Hidden : KeyboardState()
    }
}
