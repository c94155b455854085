package app.analytics.event

import android.os.Bundle
import w0.c_2

data class ChoosePaymentEvent(
    val paymentMethod: String
) : AnalyticsEvent {
    override val name = "choose_payment_method"
    /**
     * The getter rebuilds params from paymentMethod via c_2.b on every read.
     */
    override val params: Bundle
        get() = c_2.b(
            "payment_method" to paymentMethod
        )
}
