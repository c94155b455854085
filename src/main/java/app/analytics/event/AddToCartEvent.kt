/*
 * Event "add_to_cart" that rebuilds its params bundle from dishId and searchQuery on each read.
 */
package app.analytics.event

import android.os.Bundle
import androidx.core.os.bundleOf

data class AddToCartEvent(
    val dishId: Int,
    val searchQuery: String
) : AnalyticsEvent {
    override val name: String = "add_to_cart"
    /**
     * Whitespace-only queries give search_used false but are still sent as search_query.
     */
    override val params: Bundle
        get() = bundleOf(
            "dish_id" to dishId,
            "search_used" to searchQuery.isNotBlank(),
            "search_query" to searchQuery
        )
}
