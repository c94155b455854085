/*
 * Immutable content for the completion screen, Serializable so it can travel in the fragment's
 * argument bundle.
 */
package ru.rennovo.client.screens.common.complete

import androidx.annotation.DrawableRes
import java.io.Serializable

data class CommonCompleteUiState(
    @DrawableRes val icon: Int,
    val title: String,
    val message: String,
    val closeButtonText: String? = null,
    val showRateUs: Boolean = false
) : Serializable
