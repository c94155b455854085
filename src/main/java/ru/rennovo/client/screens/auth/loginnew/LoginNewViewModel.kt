/*
 * Drives a login screen. performLogin locks input, shows progress and subscribes to the
 * repository's login through ioToMain; the subscription is handed to addTo. On success the flow
 * either finishes through state or emits the typed credentials as a side effect. On failure input
 * is unlocked and an error side effect is emitted. State and one-off side effects both go out
 * through the base class's state and stateChannel.
 */
package ru.rennovo.client.screens.auth.loginnew

import app.analytics2.AnalyticsTracker
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import mvi.StateViewModel
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.extensions.toErrorComplex
import ru.rennovo.client.managers.ResourceProvider
import ru.rennovo.client.network.dto.error.ErrorComplex
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.core.utils.ext.ioToMain

class LoginNewViewModel(
    private val authRepository: AuthRepository,
    private val analyticsRepository: AnalyticsTracker,
    private val resourcesManager: ResourceProvider,
) : StateViewModel<LoginNewUiState, LoginNewUiState>() {

    init {
        setState(LoginNewUiState())
        // An already authorized user never gets to type: input is locked and the flow is marked
        // finished before any login call.
        if (authRepository.isAuthorized()) {
            setState(state.copy(userInputEnabled = false, flowFinishedNeedToExit = true))
        }
    }

    /**
     * UI state and view state are the same type, so the state passes through unchanged.
     */
    override fun LoginNewUiState.toViewState(): LoginNewUiState = this

    fun performLogin(login: String, password: String, fromCredentialManager: Boolean, agreement: Boolean) {
        analyticsRepository.trackLoginStarted(login)
        // Nothing on the success path resets these two flags; only onLoginError unlocks input.
        setState(state.copy(progress = true, userInputEnabled = false))
        authRepository.performLogin(login, password, agreement)
            .ioToMain()
            .subscribeBy(
                onNext = {
                    onLoginSuccess(login, password, fromCredentialManager)
                },
                onError = {
                    onLoginError(it.toErrorComplex(), login, password)
                }
            ).also { addTo(it) }
    }

    private fun onLoginSuccess(login: String, password: String, fromCredentialManager: Boolean) {
        analyticsRepository.trackLoginSuccess(login)
        // Credentials from the credential manager end the flow at once. Typed ones are handed on
        // in SaveLoginAndPassword, and flowFinishedNeedToExit stays false here.
        if (fromCredentialManager) {
            setState(state.copy(flowFinishedNeedToExit = true))
        } else {
            stateChannel.tryEmit(SaveLoginAndPassword(login, password))
        }
    }

    private fun onLoginError(error: ErrorComplex, login: String, password: String) {
        Logger.tag("LoginNewViewModel")
            .log("onLoginError() called with: error = %s, login = %s", error, login)
        // The server's message is shown and reported; without one, the generic string. The log
        // above leaves out the password.
        val errorMessage = error.message.ifEmpty { resourcesManager.getString(R.string.error) }
        analyticsRepository.trackLoginFailed(errorMessage)
        setState(state.copy(progress = false, userInputEnabled = true))
        stateChannel.tryEmit(ErrorSideEffect(errorMessage))
    }

    companion object
}
