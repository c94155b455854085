/*
 * Declares a side effect whose login getter throws NullPointerException on any read.
 */
package ru.rennovo.client.screens.auth.recovery.presentation.v2

import mvi.SideEffect

class PasswordRecoveryArgsStub : SideEffect {
    val login: String get() = throw NullPointerException()
}
