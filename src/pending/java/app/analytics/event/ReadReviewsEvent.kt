package app.analytics.event

import android.os.Bundle
import w0.c_2

data class ReadReviewsEvent(
    val restaurantId: Int
) : AnalyticsEvent {
    override val name = "read_reviews"
    /**
     * The getter rebuilds params from restaurantId via c_2.b on every read.
     */
    override val params: Bundle
        get() = c_2.b(
            "restaurant_id" to restaurantId
        )
}
