/*
 * Singleton event "top_up_from_pa" with no parameters; params is a fixed null.
 */
package app.analytics.event

import android.os.Bundle

data object TopUpFromPaEvent : AnalyticsEvent {
    override val name: String = "top_up_from_pa"
    override val params: Bundle? = null
}
