/*
 * Turns the repository's stream of authorization changes into one-off side effects: each true
 * value asks the view to show the authorized-state screen, each false one the block screen. The
 * state set in init never changes afterwards. A view must call initialLoad to start listening, and
 * calling it again replaces the earlier subscription.
 */
package ru.rennovo.client.screens.auth.blockscreen

import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import mvi.StateViewModel
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.core.utils.ext.ioToMain

class AuthBlockScreenViewModel internal constructor(
    private val authRepository: AuthRepository
) : StateViewModel<AuthBlockScreenUiState, AuthBlockScreenUiState>() {

    init {
        setState(AuthBlockScreenUiState)
    }

    override fun AuthBlockScreenUiState.toViewState(): AuthBlockScreenUiState = this

    fun initialLoad() {
        // Called for each new view: the previous view's subscription is dropped first.
        disposables.clear()
        authRepository.observeAuthState()
            .ioToMain()
            .subscribeBy(
                onError = { throwable ->
                    Logger.tag(TAG).error(throwable, "authStateChanges failed")
                },
                onNext = { authorized ->
                    if (authorized) {
                        stateChannel.tryEmit(ShowAuthorizedStateScreen)
                    } else {
                        stateChannel.tryEmit(ShowAuthBlockScreen)
                    }
                }
            ).addTo()
    }

    companion object {
        private const val TAG = "AuthBlockScreenViewModel"
    }
}
