package app.analytics2

import android.os.Bundle

/**
 * Analytics for one destination.
 */
interface AnalyticsDestination {

    fun trackScreen(screenName: String)

    /**
     * bundle may be null. Each destination passes it on or converts it.
     */
    fun trackEvent(event: String, bundle: Bundle?)
}
