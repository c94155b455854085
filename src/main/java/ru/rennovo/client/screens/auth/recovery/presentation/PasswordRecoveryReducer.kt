/*
 * Folds each action into a new copy of the recovery UI state, after logging the incoming state and
 * action. Any action it does not match, including RecoverPasswordAction, returns the state
 * unchanged.
 */
package ru.rennovo.client.screens.auth.recovery.presentation

import logging.Logger
import app.mvi.MviAction
import app.mvi.Reducer

//Use v2
@Deprecated("Use v2")
class PasswordRecoveryReducer : Reducer<PasswordRecoveryUiState, MviAction> {

    override fun reduce(
        state: PasswordRecoveryUiState, action: MviAction
    ): PasswordRecoveryUiState {
        Logger.root.tag("PasswordRecoveryReducer")
            .d("reduce() called with: state = %s, action = %s", state, action)

        return when {
            // Disables the recover button and clears any earlier error while the request runs.
            action is PasswordRecoveryAction.RecoverLoadingAction -> {
                state.copy(
                    loading = true,
                    recoverButtonEnabled = false,
                    error = null
                )
            }

            // After a successful request the button stays disabled.
            action is PasswordRecoveryAction.RecoverSuccessAction -> {
                state.copy(loading = false, recoverButtonEnabled = false, error = null)
            }

            // On failure the button is enabled again, so the user can send another request.
            action is PasswordRecoveryAction.RecoverFailureAction -> {
                state.copy(loading = false, recoverButtonEnabled = true, error = action.error)
            }

            action is PasswordRecoveryUserAction.LoginInputAction -> {
                state.copy(
                    login = action.login.toString().trim(),
                    error = null
                )
            }

            action is PasswordRecoveryAction.LoginInputFailureAction -> {
                state.copy(
                    recoverButtonEnabled = false,
                    loginValidationError = action.validationError
                )
            }

            // Success resets the validation error to an empty string, not to null.
            action is PasswordRecoveryAction.LoginInputSuccessAction -> {
                state.copy(
                    recoverButtonEnabled = true,
                    loginValidationError = ""
                )
            }

            else -> {
                state
            }
        }
    }

    private companion object

}
