/*
 * Drives the password recovery screen: it checks the typed login, sends the recovery request, and
 * opens a completion screen on success. Each step writes a new PasswordRecovery2UiState through
 * setState, built by copying the current state. toViewState hands that state to the view
 * unchanged. restorePassword locks the input while the request runs, and both result branches
 * unlock it again.
 */
package ru.rennovo.client.screens.auth.recovery.presentation.v2

import logging.Logger
import com.github.terrakok.cicerone.Router
import android.content.Context
import io.reactivex.rxjava3.kotlin.subscribeBy
import mvi.StateViewModel
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.extensions.toErrorSimple
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.screens.auth.recovery.data.PasswordRecoveryRepository
import ru.rennovo.client.screens.profile.complete.ProfileCompleteUiState
import ru.rennovo.client.utils.Validator
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.ioToMain
import ru.rennovo.client.R

class PasswordRecovery2ViewModel(
    private val context: Context,
    private val router: Router,
    private val authRepository: AuthRepository,
    private val passwordRecoveryRepository: PasswordRecoveryRepository
) : StateViewModel<PasswordRecovery2UiState, PasswordRecovery2UiState>() {

    /**
     * Set by the arguments binder; reading it before binding throws
     * UninitializedPropertyAccessException.
     */
    @Arguments private lateinit var args: PasswordRecovery2FragmentArgs

    init {
        // The default state must be set first, because the authorized branch below copies it.
        setState(PasswordRecovery2UiState())
        // Already authorized: lock the input
        if (authRepository.isAuthorized()) {
            setState(state.copy(userInputEnabled = false))
            // Leaves the screen at once when a session already exists.
            router.exit()
        }
    }

    fun prefillLogin() {
        // A null, empty or whitespace-only login sends nothing.
        val login = args.login
        if (!login.isNullOrBlank()) {
            stateChannel.tryEmit(InputError(login))
        }
    }

    /**
     * The UI state is also the view state, so the mapping returns it as it is.
     */
    override fun PasswordRecovery2UiState.toViewState(): PasswordRecovery2UiState = this

    fun onInputTextChanged(text: String) {
        Logger.tag(TAG).debug("onInputTextChanged() called with: text = %s", text)
        // Text passes if either check accepts it, so an email with no phone digits still enables
        // the button.
        val valid = Validator.isValidEmail(text) || Validator.isValidPhone(text)
        // Any invalid text, empty included, shows the fixed prompt, and valid text clears the
        // error.
        val inputError = if (!valid) "Введите телефон или E-mail" else null
        setState(state.copy(recoveryButtonEnabled = valid, inputError = inputError))
    }

    fun restorePassword(login: String) {
        // Locks the input and the button while the request is in flight.
        setState(state.copy(progress = true, userInputEnabled = false, recoveryButtonEnabled = false))
        passwordRecoveryRepository.requestRecovery(login).ioToMain().subscribeBy(
            onError = {
                Logger.tag(TAG).error(it, "restorePassword failed")
                val error = it.toErrorSimple().errorMessage.ifEmpty {
                    "Не удалось восстановить пароль"
                }
                setState(state.copy(progress = false, userInputEnabled = true, recoveryButtonEnabled = true, inputError = error))
            },
            onSuccess = {
                Logger.tag(TAG).debug("restorePassword success")
                setState(state.copy(progress = false, userInputEnabled = true))

                navigateToProfileComplete()
            }
        ).addTo()
    }

    private fun navigateToProfileComplete() {
        // Opens the shared completion screen with a success icon, an empty second text, fixed
        // messages and a button action that leads back to authorization.
        router.navigateTo(Screens.profileCompleteScreen(
            ProfileCompleteUiState(
                R.drawable.ic_recovery_success,
                "",
                "Готово! Новый пароль\nуже в пути",
                "Мы отправили новый пароль на ваш email или номер телефона. Проверьте входящие сообщения и используйте новый пароль для входа",
                "К авторизации",
                ProfileCompleteUiState.ButtonAction.BACK_TO_AUTH
            )
        ))
    }

    companion object {
        private const val TAG = "PasswordRecovery2ViewModel"
    }

}
