/*
 * Side effect emitted three seconds after a successful QR login.
 */
package ru.rennovo.client.screens.auth.scanner

import mvi.SideEffect

internal object CloseScreenEvent : SideEffect
