/*
 * Builds the recovery screen's store from the reducer, both middlewares and the ui scheduler. The
 * starting state is the last saved state when one exists. Otherwise it is a new state seeded with
 * the login given to setLogin.
 */
package ru.rennovo.client.screens.auth.recovery.presentation

import app.mvi.MviAction
import app.mvi.MviViewModel
import app.mvi.Store
import io.reactivex.rxjava3.core.Scheduler

//Use v2
@Deprecated("Use v2")
class PasswordRecoveryPresenter(
    private val uiScheduler: Scheduler,
    private val passwordRecoveryReducer: PasswordRecoveryReducer,
    private val passwordRecoveryMiddleware: RecoverPasswordMiddleware,
    private val loginValidatorMiddleware: LoginValidatorMiddleware
) : MviViewModel<MviAction, PasswordRecoveryUiState>() {

    private var login: String? = null

    /**
     * This only takes effect if it is called before createStore and there is no last state. A null
     * login becomes an empty string.
     */
    fun setLogin(login: String?) {
        this.login = login
    }

    override fun createStore(): Store<MviAction, PasswordRecoveryUiState> {
        val newState = getLastState() ?: PasswordRecoveryUiState(login = login ?: "")
        val middlewares = listOf(loginValidatorMiddleware, passwordRecoveryMiddleware)
        return Store(passwordRecoveryReducer, middlewares, uiScheduler, newState)
    }
}
