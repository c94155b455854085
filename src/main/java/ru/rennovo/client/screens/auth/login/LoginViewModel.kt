/*
 * Drives the login screen. performLogin puts the state into progress and calls the repository on
 * the io scheduler. Results come back on the main thread, where a failure restores input and emits
 * an error side effect and a success finishes the flow. Analytics records each start, success and
 * failure. sendLogs asks the logs manager to send logs and reports only a failure, as an error
 * side effect.
 */
package ru.rennovo.client.screens.auth.login

import app.analytics2.AnalyticsTracker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.logging.LogsManager
import mvi.StateViewModel
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.extensions.toErrorComplex
import ru.rennovo.client.managers.ResourceProvider
import ru.rennovo.client.network.dto.error.ErrorComplex
import ru.rennovo.core.utils.ext.ioToMain
import mainthread.MainThreadChecker

class LoginViewModel internal constructor(
    private val authRepository: AuthRepository,
    private val analyticsRepository: AnalyticsTracker,
    private val logsManager: LogsManager,
    private val resourcesManager: ResourceProvider,
) : StateViewModel<LoginUiState, LoginUiState>() {

    init {
        setState(LoginUiState())
        // An already authorized user leaves at once, and input stays locked so the form cannot
        // start a second login.
        if (authRepository.isAuthorized()) {
            setState(state.copy(flowFinishedNeedToExit = true, userInputEnabled = false))
        }
    }

    fun performLogin(login: String, password: String, fromCredentialManager: Boolean) {
        analyticsRepository.trackLoginStarted(login)

        // Progress and locked input last until a result arrives. Only the error path turns them
        // back.
        setState(state.copy(progress = true, userInputEnabled = false))

        authRepository.performLogin(
            login = login,
            password = password,
            agreement = false,
        ).ioToMain()
            .subscribeBy(
                onError = { throwable -> onLoginError2(throwable.toErrorComplex(), login, password) },
                onNext = { onLoginSuccess(login, password, fromCredentialManager) }
            ).addTo()
    }

    fun sendLogs() {
        // The emitter only receives failures reported by the logs manager.
        val completable = Completable.create { emitter -> logsManager.sendLogs(emitter::onError) }
        // Both callbacks check for the main thread, which depends on ioToMain delivering
        // results there.
        completable.ioToMain()
            .subscribeBy(
                onError = {
                    MainThreadChecker.checkOnMainThread()
                    Logger.tag("LoginViewModel").error(it, "sendLogs failed")
                    stateChannel.tryEmit(ShowErrorSideEffect("Не удалось сжать логи"))
                },
                onComplete = {
                    MainThreadChecker.checkOnMainThread()
                    Logger.tag("LoginViewModel").debug("sendLogs: success")
                }
            ).addTo()
    }

    private fun onLoginError2(error: ErrorComplex, login: String, password: String) {
        // The password is replaced by a mask here, so the raw value does not reach the log.
        Logger.tag("LoginViewModel").debug("onLoginError() called with: error = %s, login = %s, password = %s", error, login, "***")
        // An empty server message falls back to the R.string.login text, so the user and analytics
        // never get a blank error.
        val errorMessage = error.message.ifEmpty { resourcesManager.getString(R.string.login) }
        analyticsRepository.trackLoginFailed(errorMessage)
        setState(state.copy(progress = false, userInputEnabled = true))
        stateChannel.tryEmit(ShowErrorSideEffect(errorMessage))
    }

    private fun onLoginSuccess(login: String, password: String, fromCredentialManager: Boolean) {
        analyticsRepository.trackLoginSuccess(login)

        // Credentials from the credential manager end the flow directly. Otherwise the view gets
        // SaveLoginAndPassword and the state is left as is, with progress still on and input still
        // locked.
        if (fromCredentialManager) {
            setState(state.copy(flowFinishedNeedToExit = true))
        } else {
            stateChannel.tryEmit(
                SaveLoginAndPassword(login, password)
            )
        }
    }

    override fun LoginUiState.toViewState(): LoginUiState = this

    companion object
}
