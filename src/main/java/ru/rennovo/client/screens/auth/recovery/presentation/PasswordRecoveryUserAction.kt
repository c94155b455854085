/*
 * Actions the user raises on the recovery screen: tapping recover, and editing the login field,
 * whose text is carried raw.
 */
package ru.rennovo.client.screens.auth.recovery.presentation

import app.mvi.MviAction

//Use v2
@Deprecated("Use v2")
sealed class PasswordRecoveryUserAction : MviAction {

    @Deprecated("Use v2")
    data object RecoverPasswordAction : PasswordRecoveryUserAction()

    @Deprecated("Use v2")
    data class LoginInputAction(val login: CharSequence) : PasswordRecoveryUserAction()

}
