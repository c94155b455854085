/*
 * Runs a block after one second on the main thread, or at once, after cancelling anything still
 * pending under the same key.
 */
package time

import android.os.Handler
import android.os.Looper

// Defers work on the main thread by key: a newer call under the same key replaces the pending one.
class Clock {
    private val handler = Handler(Looper.getMainLooper())

    fun runDelayed(key: String, immediately: Boolean, block: () -> Unit) {
        // Cancelling first means an immediate call also drops a pending delayed block; the
        // immediate block runs on the caller's thread.
        handler.removeCallbacksAndMessages(key)
        if (immediately) block() else handler.postDelayed(block, key, DELAY_MS)
    }

    private companion object {
        private const val DELAY_MS = 1000L
    }
}
