package ru.rennovo.client.screens.auth.scanner

import mvi.SideEffect

/** A scan error text to show in place of the title. */
class ShowErrorEvent(val message: String) : SideEffect
