/*
 * Event "tap_on_restaurant" that builds four params on each read; cuisineName is sent as
 * category_used, and search_used comes from isNotEmpty on the query, so a query of " " counts as
 * used.
 */
package app.analytics.event

import android.os.Bundle
import androidx.core.os.bundleOf

data class TapOnRestaurantEvent(
    val restaurantId: Int,
    val cuisineName: String,
    val restaurantSearchQuery: String,
) : AnalyticsEvent {
    override val name = "tap_on_restaurant"
    override val params: Bundle
        get() = bundleOf(
            "restaurant_id" to restaurantId,
            "category_used" to cuisineName,
            "search_used" to restaurantSearchQuery.isNotEmpty(),
            "restaurant_search_query" to restaurantSearchQuery
        )
}
