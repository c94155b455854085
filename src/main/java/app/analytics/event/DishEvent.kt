/*
 * An analytics event named remove_from_cart whose params map dish_id to dishId, with a new Bundle
 * built on each read.
 */
package app.analytics.event

import android.os.Bundle
import androidx.core.os.bundleOf

data class DishEvent(
    val dishId: Int
) : AnalyticsEvent {
    override val name = "remove_from_cart"
    override val params: Bundle
        get() = bundleOf(
            "dish_id" to dishId
        )
}
