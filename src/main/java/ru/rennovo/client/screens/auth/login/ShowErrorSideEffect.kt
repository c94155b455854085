package ru.rennovo.client.screens.auth.login

import mvi.SideEffect

/** An error text to show. */
class ShowErrorSideEffect(val message: String) : SideEffect
