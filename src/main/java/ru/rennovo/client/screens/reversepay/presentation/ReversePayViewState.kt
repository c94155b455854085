/*
 * Immutable state built from each screen event; every event yields a fresh instance, so fields it
 * does not set fall back to their defaults.
 */
package ru.rennovo.client.screens.reversepay.presentation

import java.io.Serializable

data class ReversePayViewState(
    val loading: Boolean = false,
    private val restaurantTag: String? = null,
    val errorMessage: String? = null,
    val screenInfo: ScreenInfo? = null,
    val screenType: ScreenType? = null,
) : Serializable {
    data class ScreenInfo(
        val title: String,
        val imageUrl: String?,
        val imageRes: Int?,
    ) : Serializable

    enum class ScreenType {
        /**
         * SCAN shows the scanner, RESTAURANT_INFO a successful bind, and ERROR both failures and a
         * completed cancellation.
         */
        SCAN, RESTAURANT_INFO, ERROR
    }
}
