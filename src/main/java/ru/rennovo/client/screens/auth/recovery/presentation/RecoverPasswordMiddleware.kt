/*
 * Runs the password recovery request when the user asks for it. Each RecoverPasswordAction is
 * paired with the latest state, and the state's login is sent to the recovery use case on the io
 * scheduler. The outcome comes back to the store as actions: a loading action first, then success
 * or failure.
 */
package ru.rennovo.client.screens.auth.recovery.presentation

import app.mvi.Middleware
import app.mvi.MviAction
import app.recovery.PasswordRecovery
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import ru.rennovo.client.extensions.toErrorSimple

//Use v2
@Deprecated("Use v2")
class RecoverPasswordMiddleware(
    private val restorePasswordUseCase: PasswordRecovery,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler
) : Middleware<MviAction, PasswordRecoveryUiState> {

    override fun transform(
        actions: Observable<MviAction>,
        state: Observable<PasswordRecoveryUiState>
    ): Observable<MviAction> {
        return actions.ofType(PasswordRecoveryUserAction.RecoverPasswordAction::class.java)
            .withLatestFrom(state, RecoverActionStatePairer)
            .observeOn(ioScheduler)
            .flatMap {
                val currentState = it.second
                restorePasswordUseCase.requestRecovery(currentState.login)
                    .map(RecoverSuccessMapper)
                    .onErrorReturn { error ->
                        createErrorAction(error)
                    }
                    .observeOn(uiScheduler)
                    .toObservable()
                    .startWithItem(PasswordRecoveryAction.RecoverLoadingAction)
            }
            .onErrorReturn { error ->
                createErrorAction(error)
            }
            .cast(MviAction::class.java)
    }

    /**
     * Uses a fixed fallback message when the extracted error message is empty.
     */
    private fun createErrorAction(error: Throwable) =
        PasswordRecoveryAction.RecoverFailureAction(
            error = error,
            humanReadableMessage = error.toErrorSimple().errorMessage
                .takeIf {
                    it.isNotEmpty()
                } ?: "Не удалось восстановить пароль"
        )

    private object RecoverActionStatePairer :
        BiFunction<PasswordRecoveryUserAction.RecoverPasswordAction, PasswordRecoveryUiState, Pair<PasswordRecoveryUserAction.RecoverPasswordAction, PasswordRecoveryUiState>> {

        override fun apply(
            action: PasswordRecoveryUserAction.RecoverPasswordAction,
            currentState: PasswordRecoveryUiState
        ): Pair<PasswordRecoveryUserAction.RecoverPasswordAction, PasswordRecoveryUiState> {
            return action to currentState
        }
    }

    /**
     * requestRecovery emits Unit on success, and this maps it to the success action.
     */
    private object RecoverSuccessMapper : Function<Unit, PasswordRecoveryAction> {

        override fun apply(it: Unit): PasswordRecoveryAction {
            return PasswordRecoveryAction.RecoverSuccessAction
        }

    }

}
