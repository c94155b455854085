package ru.rennovo.client.screens.profile.settings

import mvi.SideEffect

/** A success text to show. */
class SuccessSideEffect(val message: String) : SideEffect
