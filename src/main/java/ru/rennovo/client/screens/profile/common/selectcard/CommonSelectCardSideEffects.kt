package ru.rennovo.client.screens.profile.common.selectcard

import mvi.SideEffect

/** An error text to show. */
class ErrorMessageSideEffect(val message: String) : SideEffect

/** An error text to show, from the server or the general fallback. */
class ErrorResourceSideEffect(val message: String) : SideEffect
