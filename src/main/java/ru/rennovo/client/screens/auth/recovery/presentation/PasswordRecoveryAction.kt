/*
 * Defines the results the middlewares send back to the reducer: loading, success and failure for
 * both the recovery request and login validation. Each result is both an MviAction for the store
 * and a SideEffect.
 */
package ru.rennovo.client.screens.auth.recovery.presentation

import mvi.SideEffect

//Use v2
@Deprecated("Use v2")
sealed class PasswordRecoveryAction : SideEffect, app.mvi.MviAction {

    @Deprecated("Use v2")
    data object RecoverLoadingAction : PasswordRecoveryAction()

    @Deprecated("Use v2")
    data object RecoverSuccessAction : PasswordRecoveryAction()

    @Deprecated("Use v2")
    data class RecoverFailureAction(
        val error: Throwable,
        val humanReadableMessage: String
    ) : PasswordRecoveryAction()

    @Deprecated("Use v2")
    data object LoginInputLoadingAction : PasswordRecoveryAction()

    @Deprecated("Use v2")
    data object LoginInputSuccessAction : PasswordRecoveryAction()

    @Deprecated("Use v2")
    data class LoginInputFailureAction(val validationError: String) :
        PasswordRecoveryAction()

}
