/*
 * Singleton event "tap_on_support" sent without parameters; params is a constant null.
 */
package app.analytics.event

import android.os.Bundle

data object TapOnSupportEvent : AnalyticsEvent {
    override val name: String = "tap_on_support"
    override val params: Bundle? = null
}
