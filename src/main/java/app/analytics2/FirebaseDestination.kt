/*
 * Logs to a Firebase Analytics instance fetched once at construction: screens become screen_view
 * events with a screen_name bundle entry, and events pass their name and bundle through unchanged.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

internal class FirebaseDestination(context: Context) : AnalyticsDestination {

    private val firebaseAnalytics: FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)

    override fun trackScreen(screenName: String) {
        firebaseAnalytics.logEvent("screen_view", bundleOf("screen_name" to screenName))
    }

    override fun trackEvent(event: String, bundle: Bundle?) {
        firebaseAnalytics.logEvent(event, bundle)
    }
}
