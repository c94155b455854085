/*
 * Drives the delete-profile screen. Picking a reason enables the button, and deleteProfile then
 * sends the request. A failure or a false result goes to showError, which re-enables the button
 * and emits an error side effect. On success, loading clears, a timer schedules a local logout,
 * and the router starts a new chain at the completion screen. The UI state is also the view state,
 * passed through unchanged.
 */
package ru.rennovo.client.screens.profile.delete

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import logging.Logger
import mvi.StateViewModel
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.extensions.toErrorComplex
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.di.module.NavigationModule
import ru.rennovo.client.screens.profile.complete.ProfileCompleteUiState
import ru.rennovo.core.utils.ext.ioToMain

class ProfileDeleteViewModel(
    private val router: NavigationModule.RouterWrapper,
    private val deleteProfileRepository: DeleteProfileRepository,
    private val authRepository: AuthRepository
): StateViewModel<ProfileDeleteUiState, ProfileDeleteUiState>() {

    companion object {
        /**
         * Seconds between a successful delete and the local logout.
         */
        private const val LOGOUT_DELAY_IN_SECONDS = 3L
    }

    /**
     * Holds only the logout timer subscription; the request uses addDisposable instead.
     */
    private val disposables3 = CompositeDisposable()

    init {
        // Starts with all flags false, so the delete button stays disabled until a reason is
        // picked.
        setState(ProfileDeleteUiState())
    }

    // Logs out locally once the delay has passed, then drops the timer subscription.
    private fun logoutWithTimer() {
        disposables3 += Observable
            .timer(LOGOUT_DELAY_IN_SECONDS, TimeUnit.SECONDS)
            .ioToMain()
            .subscribeBy { authRepository.logoutLocal().also { disposables3.dispose() }}
    }

    private fun showError(errorMessage: String) {
        // Clears loading and re-enables the button so the user can retry; otherInputEnabled is
        // kept as it was.
        setState(state.copy(
            loading = false,
            deleteButtonEnabled = true
        ))
        stateChannel.tryEmit(ProfileDeleteErrorSideEffect(errorMessage))
    }
    override fun ProfileDeleteUiState.toViewState(): ProfileDeleteUiState = this

    private fun showProfileCompleteScreen() {
        router.newScreenChain(
            Screens.profileCompleteScreen(
                ProfileCompleteUiState(
                    icon = R.drawable.ic_baseline_close_24,
                    toolbarTitle = "",
                    title = "Ваш профиль успешно удален",
                    message = "Но вы всегда можете вернуться, зарегистрировавшись снова",
                    closeButtonText = "На главную",
                    closeButtonAction = ProfileCompleteUiState.ButtonAction.BACK_TO_MAIN
                )
            )
        )
    }

    /**
     * Any positive id enables deletion, while zero or below, such as -1, disables it; only option6
     * enables the free-text input.
     */
    fun onReasonSelected(checkedId: Int) {
        setState(state.copy(
            deleteButtonEnabled = checkedId > 0,
            otherInputEnabled = checkedId == R.id.option6
        ))
    }

    fun deleteProfile(reason: String) {
        // Only loading is set here; the button flag is left as is and is restored only by
        // showError.
        setState(state.copy(loading = true))
        addDisposable(deleteProfileRepository
            .deleteProfile(reason)
            .ioToMain()
            .subscribeBy(
                onError = {
                    Logger.tag("ProfileDeleteViewModel").error(it, "deleteProfile: error")
                    showError(it.toErrorComplex().message)
                },
                onSuccess = { r ->
                    Logger.tag("ProfileDeleteViewModel").debug("deleteProfile: success r=%s", r)
                    if (!r) {
                        // A success flag of false is handled like an error, but with this fixed
                        // message.
                        showError("Не удалось удалить профиль")
                        return@subscribeBy
                    }
                    setState(state.copy(loading = false))
                    logoutWithTimer()
                    showProfileCompleteScreen()
                }
            ))
    }
}
