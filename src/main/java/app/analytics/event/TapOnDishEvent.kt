/*
 * Event "tap_on_dish" whose getter builds a new bundle of dish_id and filter_used on each read,
 * passing filterUsed as given.
 */
package app.analytics.event

import android.os.Bundle
import androidx.core.os.bundleOf

data class TapOnDishEvent(
    val dishId: Int,
    val filterUsed: String
) : AnalyticsEvent {
    override val name = "tap_on_dish"
    override val params: Bundle
        get() = bundleOf(
            "dish_id" to dishId,
            "filter_used" to filterUsed
        )
}
