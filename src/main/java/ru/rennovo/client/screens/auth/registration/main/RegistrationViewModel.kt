/*
 * Drives the registration screen: register() tracks the start, marks the state busy and calls the
 * registration repository, and on success passes the token and login to the auth repository to be
 * saved. The screen state lives in one StateFlow that each step updates by copying it. A failure
 * in either call goes to showErrors, which unlocks the inputs again. Both subscriptions share one
 * CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package ru.rennovo.client.screens.auth.registration.main

import app.analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.extensions.toErrorComplex
import ru.rennovo.client.network.dto.error.ErrorComplex
import app.rx.plusAssign
import ru.rennovo.core.utils.ext.ioToMain

class RegistrationViewModel(
    private val authRepository: AuthRepository,
    private val registrationRepository: RegistrationRepository,
    private val analyticsRepository: AnalyticsTracker,
) : ViewModel() {

    /**
     * Holds both the registration and the save-auth subscriptions, so onCleared can drop any that
     * are still running.
     */
    private val disposables = CompositeDisposable()

    private val mutableState = MutableStateFlow(RegistrationUiState())
    val state: StateFlow<RegistrationUiState> = mutableState.asStateFlow()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun register(name: String, phone: String) {
        analyticsRepository.trackSignUpBegin()

        // This is set before subscribing. Only showErrors turns the inputs back on; a successful
        // registration leaves them locked.
        mutableState.update { it.copy(progress = true, inputsEnabled = false) }

        disposables += registrationRepository.registerUser(name, phone)
            .ioToMain()
            .subscribeBy(
                onSuccess = { result ->
                    Logger.tag(TAG).debug("onSuccess() called with: login = %s", result.login)
                    performSaveAuth(result)
                },
                onError = { throwable ->
                    val error = throwable.toErrorComplex()
                    showErrors(error)
                }
            )
    }

    private fun performSaveAuth(result: RegistrationRepository.RegistrationModel) {
        // The result is handled with onNext rather than onSuccess, so every emission from
        // saveAuthExternal repeats the success tracking and the state update.
        disposables += authRepository
            .saveAuthExternal(result.login, result.accessToken)
            .subscribeBy(
                onNext = { r ->
                    Logger.tag(TAG).debug("saveAuthExternal r=%s", r)
                    analyticsRepository.trackSignUpSuccess()
                    mutableState.update { it.copy(progress = false, registrationSuccess = true) }
                },
                onError = { throwable ->
                    Logger.tag(TAG).error(throwable, "saveAuthExternal failed")
                    showErrors(throwable.toErrorComplex())
                }
            )
    }

    private fun showErrors(error: ErrorComplex) {
        val map = error.errors

        val result = if (map.isEmpty()) {
            emptyMap()
        } else {
            map
        }

        // Analytics receives the map's toString form, for example {phone=[invalid]}, or {} when
        // there are no field errors.
        analyticsRepository.trackErrorMessage(result.toString())
        // This clears progress and unlocks the inputs. It replaces any earlier errors wholesale
        // and leaves registrationSuccess as it was.
        mutableState.update { it.copy(progress = false, inputsEnabled = true, errors = result) }
    }

    companion object {
        private const val TAG = "RegistrationViewModel"
    }

}
