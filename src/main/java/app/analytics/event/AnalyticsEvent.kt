/*
 * Contract for analytics events: a name and a nullable params Bundle.
 */
package app.analytics.event

import android.os.Bundle

interface AnalyticsEvent {
    val name: String
    val params: Bundle?
}
