/*
 * Checks the login entered on the password recovery screen. Each login input action is paired with
 * the latest UI state, the state's login is checked as an email or a phone number on the io
 * scheduler, and a success or failure action goes back to the store. One loading action is emitted
 * first, when the store subscribes.
 */
package ru.rennovo.client.screens.auth.recovery.presentation

import app.mvi.Middleware
import app.mvi.MviAction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import ru.rennovo.client.utils.Validator

//Use v2
@Deprecated("Use v2")
class LoginValidatorMiddleware(private val ioScheduler: Scheduler) :
    Middleware<MviAction, PasswordRecoveryUiState> {

    override fun transform(
        actions: Observable<MviAction>, state: Observable<PasswordRecoveryUiState>
    ): Observable<MviAction> {
        // withLatestFrom drops any input action that arrives before the state stream has emitted
        // once. startWithItem emits the loading action once per subscription, not once per
        // keystroke.
        return actions.ofType(PasswordRecoveryUserAction.LoginInputAction::class.java)
            .withLatestFrom(state, ActionStatePairer)
            .observeOn(ioScheduler)
            .map(ValidationResultMapper)
            .cast(MviAction::class.java)
            .startWithItem(PasswordRecoveryAction.LoginInputLoadingAction)
    }

    private object ActionStatePairer :
        BiFunction<PasswordRecoveryUserAction.LoginInputAction, PasswordRecoveryUiState, Pair<PasswordRecoveryUserAction.LoginInputAction, PasswordRecoveryUiState>> {

        override fun apply(
            action: PasswordRecoveryUserAction.LoginInputAction,
            currentState: PasswordRecoveryUiState
        ): Pair<PasswordRecoveryUserAction.LoginInputAction, PasswordRecoveryUiState> {
            return action to currentState
        }
    }

    private object ValidationResultMapper :
        Function<Pair<PasswordRecoveryUserAction.LoginInputAction, PasswordRecoveryUiState>, PasswordRecoveryAction> {

        override fun apply(
            it: Pair<PasswordRecoveryUserAction.LoginInputAction, PasswordRecoveryUiState>
        ): PasswordRecoveryAction {
            val state = it.second
            val login = state.login
            // Either check passing is enough. The login checked here is read from the paired
            // state, not from the action.
            return if (Validator.isValidEmail(login) || Validator.isValidPhone(login)) {
                PasswordRecoveryAction.LoginInputSuccessAction
            } else {
                PasswordRecoveryAction.LoginInputFailureAction("Введите телефон или E-mail")
            }
        }
    }

}
