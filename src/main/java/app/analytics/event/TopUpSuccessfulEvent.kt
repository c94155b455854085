/*
 * Singleton event "top_up_successful" without parameters, with params a constant null.
 */
package app.analytics.event

import android.os.Bundle

data object TopUpSuccessfulEvent : AnalyticsEvent {
    override val name: String = "top_up_successful"
    override val params: Bundle? = null
}
