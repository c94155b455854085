/*
 * Hands out the main thread's Looper, read from the given context.
 */
package mainthread

import android.content.Context
import android.os.Looper

object MainThreadProvider {

    fun provide(context: Context): Looper = context.mainLooper
}
