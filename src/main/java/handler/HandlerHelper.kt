/*
 * All work runs on one Handler bound to the main looper.
 */
package handler

import android.os.Handler
import android.os.Looper

/**
 * Main-thread actions: post() replaces any action still waiting and runs the new one after
 * delayMillis, so quick repeated calls run only the last one; clear() drops what is waiting.
 */
class HandlerHelper(private val delayMillis: Int = 0) {

    private val handler = Handler(Looper.getMainLooper())

    fun post(action: () -> Unit) {
        clear()
        handler.postDelayed(action, delayMillis.toLong())
    }

    /**
     * Does not clear first, so this action can wait beside others, yet a later post or clear drops
     * it too.
     */
    fun postDelayed(action: () -> Unit, delay: Int) {
        handler.postDelayed(action, delay.toLong())
    }

    fun clear() {
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null)
    }
}
