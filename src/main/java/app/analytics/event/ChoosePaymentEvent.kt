package app.analytics.event

import android.os.Bundle
import androidx.core.os.bundleOf

data class ChoosePaymentEvent(
    val paymentMethod: String
) : AnalyticsEvent {
    override val name = "choose_payment_method"
    /**
     * The getter rebuilds params from paymentMethod via bundleOf on every read.
     */
    override val params: Bundle
        get() = bundleOf(
            "payment_method" to paymentMethod
        )
}
