/*
 * Legacy password recovery screen built on an MVI base fragment. Edits to the login field and taps
 * on the recover button become user actions for PasswordRecoveryPresenter. The fragment draws each
 * PasswordRecoveryUiState the presenter emits. One-off side effects show an error message on
 * failure and leave the screen through the router on success. The starting login arrives through
 * the fragment arguments set by newInstance and reaches the presenter in onViewCreated.
 */
package ru.rennovo.client.screens.auth.recovery.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import app.ui.binding.FrameProgressBinding
import io.reactivex.rxjava3.core.Observable
import app.ui.window.KeyboardUtils
import logging.Logger
import app.mvi.MviAction
import mvi.SideEffect
import ru.rennovo.core.utils.ext.lazyNone
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import textinput.clearError
import textinput.text

@Keep
@Deprecated("Use v2")
class PasswordRecoveryFragment : PasswordRecoveryFragmentBase<FrameProgressBinding, MviAction, PasswordRecoveryUiState>() {

    /**
     * Obtained through viewModels(), so the presenter outlives view recreation; the base class
     * reaches it through mviBinder.
     */
    private val binder: PasswordRecoveryPresenter by viewModels()

    /**
     * Built from the current views on every call, so actions() follows a recreated view.
     */
    private val actionsObservable get() = run {
        // Throws if the layout's input has no EditText.
        val login = requireNotNull(binding.passwordRecoveryLoginTextInputLayout.editText).textChanges()
            .map { PasswordRecoveryUserAction.LoginInputAction(it) }
        val recoverButtonClick: Observable<PasswordRecoveryUserAction.RecoverPasswordAction> =
            binding.passwordRecoveryButton.clicks().map { PasswordRecoveryUserAction.RecoverPasswordAction }
        Observable.merge(login, recoverButtonClick)
    }

    /**
     * Widens the merged user actions to the MviAction type the base class expects.
     */
    override fun actions(): Observable<MviAction> = actionsObservable.cast(MviAction::class.java)

    override fun handleSideEffect(action: SideEffect) {
        Logger.tag(TAG).debug("handleSideEffect() called with: action = %s", action)
        when (action) {
            is PasswordRecoveryAction.RecoverFailureAction -> {
                val text = action.humanReadableMessage
                messagesDelegate.showErrorMessage(text)
            }

            is PasswordRecoveryAction.RecoverSuccessAction -> {
                router.exit()
            }

            else -> {
                // Nothing;
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Null when the fragment was created without arguments. It is set before
        // super.onViewCreated, so the login is in place before that call's base setup.
        binder.setLogin(arguments?.getString(KEY_LOGIN))
        super.onViewCreated(view, savedInstanceState)
    }

    override fun updateActionBar(actionBar: ActionBar) {
        // The screen shows no action bar title.
        actionBar.setTitle(null)
        actionBar.setDisplayShowTitleEnabled(false)
        super.updateActionBar(actionBar)
    }

    override val mviBinder: PasswordRecoveryPresenter get() = binder

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FrameProgressBinding {
        return FrameProgressBinding.inflate(inflater, container, false)
    }

    override fun render(state: PasswordRecoveryUiState) {
        Logger.tag(TAG).debug("render() called with: state = %s", state)
        // The keyboard is hidden on every render that has loading set.
        if (state.loading) { KeyboardUtils.hideKeyboard(requireActivity()) }
        binding.passwordRecoveryTopProgress.visibility = if (state.loading) View.VISIBLE else View.INVISIBLE
        binding.passwordRecoveryButton.isEnabled = state.recoverButtonEnabled
        binding.passwordRecoveryLoginTextInputLayout.apply {
            isEnabled = !state.loading
            // An empty message runs clearError() and then assigns the empty string. For example,
            // "" clears the error, while a non-empty message is shown as the field error.
            error = state.loginValidationError.ifEmpty {
                clearError()
                state.loginValidationError
            }
            // Prefill the input only while it is still empty
            if (text.isEmpty()) {
                text = state.login
                // Puts the cursor after the prefilled text; for a login "abc" it goes to position
                // 3.
                editText?.setSelection(state.login.length)
            }
        }
    }

    companion object {

        private const val TAG = "PasswordRecoveryFragment"
        private const val KEY_LOGIN = "login"

        @JvmStatic
        fun newInstance(login: String) = PasswordRecoveryFragment().apply {
            arguments = bundleOf(KEY_LOGIN to login)
        }

    }

}
