/*
 * Singleton event "sign_up_begin" with no params; params is always null.
 */
package app.analytics.event

import android.os.Bundle

data object SignUpBeginEvent : AnalyticsEvent {
    override val name = "sign_up_begin"
    override val params: Bundle? = null
}
