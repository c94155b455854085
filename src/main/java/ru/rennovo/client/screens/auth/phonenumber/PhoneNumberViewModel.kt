/*
 * Turns the repository's auth-state stream into side effects for the phone-number screen.
 * observeAuthState subscribes through ioToMain and emits CloseScreen when the user is logged in
 * and ShowScreen otherwise. Stream errors are only logged, so neither effect is sent.
 */
package ru.rennovo.client.screens.auth.phonenumber

import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import mvi.StateViewModel
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.core.utils.ext.ioToMain

class PhoneNumberViewModel(
    private val authRepository: AuthRepository,
) : StateViewModel<PhoneNumberUiState, PhoneNumberUiState>() {

    companion object {
        private const val TAG = "PhoneNumberViewModel"
    }

    init {
        // Starts from the default state, with progress false.
        setState(PhoneNumberUiState())
    }

    /**
     * Identity mapping: the view state is the stored state itself.
     */
    override fun PhoneNumberUiState.toViewState(): PhoneNumberUiState {
        return this
    }

    fun observeAuthState() {
        authRepository.observeAuthState()
            .ioToMain()
            .subscribeBy(
                onError = { Logger.log.tag(TAG).error(it, "authStateChanges failed") },
                onNext = { loggedIn ->
                    if (loggedIn) {
                        stateChannel.tryEmit(CloseScreen)
                    } else {
                        stateChannel.tryEmit(ShowScreen)
                    }
                }
            ).addTo()
    }

}
