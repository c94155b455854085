package app.analytics.event

import android.os.Bundle
import w0.c_2

data class AddToCartEvent(
    val dishId: Int,
    val searchQuery: String
) : AnalyticsEvent {
    override val name: String = "add_to_cart"
    override val params: Bundle
        get() = c_2.b(
            "dish_id" to dishId,
            "search_used" to searchQuery.isNotBlank(),
            "search_query" to searchQuery
        )
}
