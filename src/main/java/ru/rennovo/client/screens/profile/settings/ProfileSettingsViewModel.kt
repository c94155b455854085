/*
 * The screen state is always built from a UserResponse by toUiState, and it arrives from three
 * places: the cached user, the observed user stream and a fresh request. Names, phone and email
 * are edited on a separate screen that returns its text through editResultReceiver, while gender
 * and birth date are sent directly. Every edit goes through update, which shows a success or
 * failure text and re-requests the user on success. logout leaves the screen only after the server
 * confirms it.
 */
package ru.rennovo.client.screens.profile.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.text.TextWatcher
import com.github.terrakok.cicerone.Router
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.SharedFlow
import mvi.StateViewModel
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.model.dto.UserResponse
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.client.utils.PhoneNumberFormatTextWatcher
import ru.rennovo.client.utils.Validator
import timber.log.Timber
import ru.rennovo.core.utils.ext.ioToMain

/**
 * Personal data of the current user: shows it, sends each edited field to the server and
 * re-reads the user, logs out.
 */
class ProfileSettingsViewModel(
    private val authRepository: AuthRepository,
    private val router: Router,
) : StateViewModel<ProfileSettingsUiState, ProfileSettingsUiState>() {

    /** A field edited on its own screen; the regex decides when Save is enabled and accepted. */
    enum class EditType(val title: String, val regex: Regex) {
        /**
         * Names take 1 to 50 letters of any script, spaces, apostrophes or hyphens: "Анна-Мария"
         * passes, while "" and "R2" fail.
         */
        TYPE_LAST_NAME("Фамилия", Regex("^[\\p{L} '-]{1,50}$")),
        TYPE_FIRST_NAME("Имя", Regex("^[\\p{L} '-]{1,50}$")),
        TYPE_PHONE("Телефон", Validator.phoneRegex),
        TYPE_EMAIL("E-mail", Validator.emailRegex);

        fun validationRegex(): Regex = regex

        /**
         * Only the phone field gets a formatting watcher; the others get none.
         */
        fun textWatcher(): TextWatcher? = if (this == TYPE_PHONE) PhoneNumberFormatTextWatcher() else null
    }

    /**
     * Exposes the view states, which are the UI states unchanged.
     */
    val uiState: SharedFlow<ProfileSettingsUiState> get() = viewStates

    /**
     * Shared by the four text fields; it only logs, while update adds the visible error.
     */
    private val updateFieldErrorHandler: (Throwable) -> Unit = { Timber.tag("ProfileSettingsViewModel").e(it, "updateUser failed") }

    /** The edit screen sends code 4 with the new text and its EditType. */
    private val editResultReceiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            // Results with any other code or without a bundle are dropped.
            if (resultCode != 4 || resultData == null) return
            // A missing text or an unknown edit type is dropped without a message.
            val value = resultData.getString("stringValue") ?: return
            when (resultData.getSerializable("serializableValue") as? EditType ?: return) {
                // Only the edited field is passed to updateUser.
                EditType.TYPE_LAST_NAME -> update(authRepository.updateUser(lastName = value), updateFieldErrorHandler)
                EditType.TYPE_FIRST_NAME -> update(authRepository.updateUser(firstName = value), updateFieldErrorHandler)
                EditType.TYPE_PHONE -> update(authRepository.updateUser(phone = value), updateFieldErrorHandler)
                EditType.TYPE_EMAIL -> update(authRepository.updateUser(email = value), updateFieldErrorHandler)
            }
        }
    }

    init {
        // Loading first, replaced at once by the cached user when there is one, so a known user
        // shows without waiting.
        setState(ProfileSettingsUiState(loading = true))
        authRepository.currentUser?.let { setState(it.toUiState()) }
        // The stream keeps the screen in step with later changes to the user.
        addDisposable(
            authRepository.observeCurrentUser()
                .ioToMain()
                .subscribeBy(onError = RequestCurrentUserErrorHandler, onNext = { setState(it.toUiState()) })
        )
        // Asks the server for a fresh copy even when a cached user was shown.
        requestCurrentUser()
    }

    override fun ProfileSettingsUiState.toViewState(): ProfileSettingsUiState = this

    private fun requestCurrentUser() {
        addDisposable(
            authRepository.requestCurrentUser()
                .ioToMain()
                .subscribeBy(onError = RequestCurrentUserErrorHandler, onNext = RequestCurrentUserSuccessHandler)
        )
    }

    /**
     * Turns off loading and turns on input. Gender is matched to a chip by enum name and is null
     * when none matches. A birth date appears only when day, month and year are all present, so 5,
     * 3 and 1990 give "05.03.1990".
     */
    private fun UserResponse.toUiState() = ProfileSettingsUiState(
        loading = false,
        inputEnabled = true,
        lastName = lastName,
        firstName = firstName,
        phone = phone,
        email = email,
        selectedGender = ProfileSettingsUiState.GenderChipData.entries.firstOrNull { it.name == gender.name },
        birthDate = if (birthYear != null && birthMonth != null && birthDay != null) {
            ProfileSettingsUiState.BirthDate(
                text = "%02d.%02d.%04d".format(birthDay, birthMonth, birthYear),
                year = birthYear,
                month = birthMonth,
                day = birthDay,
            )
        } else null,
    )

    /** A successful update re-reads the user, which refreshes the screen. */
    private fun update(request: Single<Boolean>, onError: (Throwable) -> Unit) {
        // An error or a false result shows the same failure text; the onError argument lets each
        // caller log in its own way.
        addDisposable(
            request.ioToMain().subscribeBy(
                onError = {
                    onError(it)
                    sideEffects.tryEmit(ErrorSideEffect("Не удалось сохранить данные"))
                },
                onSuccess = { success ->
                    if (success) {
                        sideEffects.tryEmit(SuccessSideEffect("Данные сохранены"))
                        requestCurrentUser()
                    } else {
                        sideEffects.tryEmit(ErrorSideEffect("Не удалось сохранить данные"))
                    }
                },
            )
        )
    }

    /**
     * Opens the edit screen with the field's current value; the new text comes back through
     * editResultReceiver.
     */
    fun onEditField(editType: EditType) {
        val value = when (editType) {
            EditType.TYPE_LAST_NAME -> currentState.lastName
            EditType.TYPE_FIRST_NAME -> currentState.firstName
            EditType.TYPE_PHONE -> currentState.phone
            EditType.TYPE_EMAIL -> currentState.email
        }
        router.navigateTo(Screens.profileSettingsEditScreen(editType, value, editResultReceiver))
    }

    fun onGenderSelected(gender: ProfileSettingsUiState.GenderChipData) {
        // Tapping the chip that is already selected sends nothing.
        if (gender == currentState.selectedGender) return
        update(authRepository.updateUser(gender = gender.value), UpdateGenderErrorHandler)
    }

    /** Month is 1-based here. */
    fun onBirthDateSelected(year: Int, month: Int, day: Int) {
        // All three parts go in one request, so a partial date is never sent.
        update(
            authRepository.updateUser(birthYear = year, birthMonth = month, birthDay = day),
            UpdateBirthDateErrorHandler,
        )
    }

    fun logout() {
        // The screen is left only on success; a failure shows a text and stays on the screen.
        addDisposable(
            authRepository.logoutAsync()
                .ioToMain()
                .subscribeBy(
                    onError = { sideEffects.tryEmit(ErrorSideEffect("Не удалось выйти из профиля")) },
                    onSuccess = {
                        LogoutSuccessHandler(it)
                        router.exit()
                    },
                )
        )
    }
}
