/*
 * Thread guards that compare the current thread's Looper with the main Looper. A thread without a
 * Looper counts as not main. The check methods throw IllegalStateException when called from the
 * wrong kind of thread.
 */
package mainthread

import android.os.Looper

object MainThreadChecker {

    @JvmStatic
    fun checkOnMainThread() {
        if (!isOnMainThread()) {
            Thread.currentThread().name + " ### checkOnMainThread: "
            throw IllegalStateException("Called from wrong thread, expected main, but was called from " + Thread.currentThread().name)
        }
    }

    @JvmStatic
    fun checkNotOnMainThread() {
        if (isOnMainThread()) {
            Thread.currentThread().name + " ### checkOnMainThread: "
            throw IllegalStateException("You are not allowed to run this method on main thread")
        }
    }

    @JvmStatic
    fun isOnMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }
}
