/*
 * Measures the keyboard on every global layout and reports only when the measured height changes.
 */
package keyboard

import android.app.Activity
import android.graphics.Rect

/**
 * Watches the activity's window for the soft keyboard: the keyboard covers what the visible frame
 * loses at the bottom. The listener hears of each change from the next layout on.
 */
class SoftKeyboardObserver(activity: Activity, private val listener: KeyboardListener) {

    private val root = activity.window.decorView
    /**
     * Starts at 0, which reads as hidden, so a keyboard that is closed at the first layout reports
     * nothing.
     */
    private var lastHeight = 0

    init {
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            // Less than a sixth of the window is a navigation bar, not a keyboard.
            val height = (root.height - frame.bottom).takeIf { it > root.height / 6 } ?: 0
            if (height != lastHeight) {
                lastHeight = height
                listener.onKeyboardStateChanged(
                    if (height > 0) KeyboardListener.KeyboardState.Visible(height) else KeyboardListener.KeyboardState.Hidden
                )
            }
        }
    }
}
