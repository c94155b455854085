/*
 * Declares a stateless singleton side effect that carries no data and serves as a one-off signal.
 */
package ru.rennovo.client.screens.onboarding.pager

import mvi.SideEffect

internal data object SelectNextPage : SideEffect
