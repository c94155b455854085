/*
 * Builds the add-to-favorites analytics event, carrying the restaurant id and which UI source
 * triggered it.
 */
package ru.rennovo.client.analytics.events

import android.os.Bundle
import app.analytics.event.AnalyticsEvent
import androidx.core.os.bundleOf

data class AddToFavoritesEvent(
    private val from: From,
    private val restaurantId: Int
) : AnalyticsEvent {

    enum class From(val id: String) {
        TEASER("teaser"),
        RESTAURANT_CARD("restaurant_card")
    }

    override val name: String
        get() = "add_to_favorites"
    /**
     * Rebuilt on each read; the from entry holds the enum's id string, not its constant name.
     */
    override val params: Bundle
        get() = bundleOf(
            "from" to from.id,
            "restaurant_id" to restaurantId,
        )
}
