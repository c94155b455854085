/*
 * Singleton event "sign_up_success" carrying no data, so params stays null.
 */
package app.analytics.event

import android.os.Bundle

data object SignUpSuccessEvent : AnalyticsEvent {
    override val name = "sign_up_success"
    override val params: Bundle? = null
}
