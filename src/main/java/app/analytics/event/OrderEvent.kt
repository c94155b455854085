/*
 * An analytics event named order_complete; each read of params builds a new Bundle holding
 * order_id.
 */
package app.analytics.event

import android.os.Bundle
import androidx.core.os.bundleOf

data class OrderEvent(
    val orderId: Int
) : AnalyticsEvent {
    override val name = "order_complete"
    override val params: Bundle
        get() = bundleOf(
            "order_id" to orderId
        )
}
