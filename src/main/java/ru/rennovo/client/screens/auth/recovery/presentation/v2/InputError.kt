package ru.rennovo.client.screens.auth.recovery.presentation.v2

import mvi.SideEffect

/** Puts text into the login field, with the cursor after it. */
class InputError(val text: String) : SideEffect
