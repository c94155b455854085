package ru.rennovo.client.screens.profile.main

import mvi.SideEffect

/** Opens the QR-code payment sheet. */
data object ErrorSideEffect : SideEffect

/** An error text to show. */
class ErrorMessage(val message: String) : SideEffect
