/*
 * Side effect signalling that any error already shown should be cleared.
 */
package ru.rennovo.client.screens.auth.scanner

import mvi.SideEffect

object ClearErrorEvent: SideEffect
