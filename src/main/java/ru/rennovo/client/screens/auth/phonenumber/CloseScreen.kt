package ru.rennovo.client.screens.auth.phonenumber

import mvi.SideEffect

/** Emitted once logged in; the fragment then closes the screen. */
data object CloseScreen : SideEffect
