/*
 * Singleton event "transactions_pa" with no attached data; params is null.
 */
package app.analytics.event

import android.os.Bundle

data object TransactionsPaEvent : AnalyticsEvent {
    override val name: String = "transactions_pa"
    override val params: Bundle? = null
}
