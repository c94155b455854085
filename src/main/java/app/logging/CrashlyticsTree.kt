package app.logging

import android.util.Log
import com.google.firebase.Firebase
import app.crashlytics.crashlytics
import timber.log.Timber

/**
 * A Timber logger tree that sends error+ logs to Firebase Crashlytics as non-fatal exceptions.
 */
class CrashlyticsTree : Timber.Tree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean = true

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (isLoggable(tag, priority)) {
            // Only ERROR and ASSERT priorities reach Crashlytics. Lower priorities are dropped.
            if (priority >= Log.ERROR) {
                // When no throwable is given, the message is wrapped so Crashlytics still records
                // its text.
                val throwable = t ?: RuntimeException("t is null, but here is a log message: $message")
                Firebase.crashlytics.recordException(throwable)
            }
        }
    }
}
