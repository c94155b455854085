package app.analytics.event

import android.os.Bundle
import androidx.core.os.bundleOf

data class ReadReviewsEvent(
    val restaurantId: Int
) : AnalyticsEvent {
    override val name = "read_reviews"
    /**
     * The getter rebuilds params from restaurantId via bundleOf on every read.
     */
    override val params: Bundle
        get() = bundleOf(
            "restaurant_id" to restaurantId
        )
}
