package ru.rennovo.client.screens.order.invite

import android.content.Intent
import mvi.SideEffect

/**
 * A side effect carrying an intent for the view to start.
 */
data class NavigateSideEffect(
    val intent: Intent,
) : SideEffect
