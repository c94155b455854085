/*
 * Runs a screen that edits one profile setting. refreshState fills the title and value from the
 * injected arguments. onSaveClicked checks the input against the edit type's regex, sends an
 * accepted value back through the result receiver, then leaves the screen. Both need args injected
 * first.
 */
package ru.rennovo.client.screens.profile.settings.edit

import logging.Logger
import mvi.StateViewModel
import ru.rennovo.core.arguments.binder.Arguments
import androidx.core.os.bundleOf
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.github.terrakok.cicerone.Router
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect

class ProfileSettingsEditViewModel(
    private val router: Router
) : StateViewModel<ProfileSettingsEditUiState, ProfileSettingsEditUiState>() {

    private companion object

    /**
     * Reading args before injection throws, because it is lateinit.
     */
    @Arguments
    lateinit var args: ProfileSettingsEditFragmentArgs


    init {
        setState(ProfileSettingsEditUiState())
    }

    override fun ProfileSettingsEditUiState.toViewState(): ProfileSettingsEditUiState = this

    fun onSaveClicked(editValue: String) {
        Logger.log.tag("ProfileSettingsEditViewModel")
            .debug("onSaveClicked() called with: editValue = %s", editValue)

        // matches needs the whole string to fit the pattern. On failure nothing is sent and the
        // screen stays open.
        if (!args.editType.regex.matches(editValue)) {
            stateChannel.tryEmit(ErrorSideEffect("Введены неверные данные"))
            return
        }

        // The caller receives code 4 with the new text and the edit type, so it can tell which
        // setting changed.
        args.resultReceiver.send(
            4,
            bundleOf(
                "stringValue" to editValue,
                "serializableValue" to args.editType
            )
        )

        router.exit()
    }

    override fun dispose() {
        disposables.clear()
        super.dispose()
    }

    fun refreshState() {
        val title = args.editType.title
        val value = args.editValue
        // copy keeps the current loading flag unchanged.
        setState(
            state.copy(
                title = title,
                value = value
            )
        )
    }
}
