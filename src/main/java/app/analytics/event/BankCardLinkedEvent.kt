/*
 * Parameterless event "bank_card_linked"; params is a fixed null, not an empty Bundle.
 */
package app.analytics.event

import android.os.Bundle

data object BankCardLinkedEvent : AnalyticsEvent {
    override val name: String = "bank_card_linked"
    override val params: Bundle? = null
}
