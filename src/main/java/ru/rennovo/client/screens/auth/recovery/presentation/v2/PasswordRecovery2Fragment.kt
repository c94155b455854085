/*
 * The fragment shows a password recovery form with one login field, a recovery button and a
 * feedback button. In onCreate it binds navigation arguments into the view model and collects its
 * state and event streams from the STARTED state. Each state redraws the progress indicator,
 * button enablement and field error; an InputError event rewrites the field text, and a
 * PasswordRecoveryArgsStub event shows an error message. Typed text goes back to the view model
 * through onTextChanged. Keyboard padding is wired once per view, on the first insets pass, and
 * the flag guarding it is reset in onDestroyView.
 */
package ru.rennovo.client.screens.auth.recovery.presentation.v2

import app.binding.ArgumentsBinder
import app.ui.binding.FormScreenBinding2
import handler.HandlerHelper
import keyboard.KeyboardListener
import keyboard.SoftKeyboardObserver
import logging.Logger
import textinput.clearError
import textinput.getInputText
import textinput.setInputText
import textinput.watchForEmptyState
import app.ui.window.KeyboardUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import mvi.SideEffect
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.utils.PhoneNumberFormatTextWatcher
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class PasswordRecovery2Fragment : PasswordRecovery2FragmentBase<FormScreenBinding2>() {

    private val viewModel: PasswordRecovery2ViewModel by viewModels()
    private val args: PasswordRecovery2FragmentArgs by navArgs()
    /**
     * Insets listeners can fire many times, so this flag keeps each view to a single
     * SoftKeyboardObserver; onDestroyView resets it so a recreated view gets its own.
     */
    private var keyboardListenerInitialized = false

    /**
     * Kept as a field so the same lambda is passed to watchForEmptyState; it turns the text into a
     * String for the view model.
     */
    private val onTextChanged: (CharSequence) -> Unit = { editable ->
        viewModel.onInputTextChanged(editable.toString())
    }

    private val handlerHelper = HandlerHelper()

    companion object {

        private const val TAG = "PasswordRecovery2Fragment"

        // Packs the login into the same Bundle form that navArgs reads back in args; a null login
        // is passed through as is.
        fun newInstance(login: String?): Fragment {
            val fragment = PasswordRecovery2Fragment()
            fragment.arguments = PasswordRecovery2FragmentArgs.PasswordRecovery2FragmentArgsBuilder().setLogin(login).build()
                .toBundle()
            return fragment
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FormScreenBinding2 {
        return FormScreenBinding2.inflate(inflater, container, false)
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle("Восстановление пароля")
        super.updateActionBar(actionBar)
    }

    override fun bottomMenuEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ArgumentsBinder.bindArguments(args, viewModel)

        val state = Lifecycle.State.STARTED
        repeatOnLifecycleCoroutine(state) {
            viewModel.viewStates.collect { uiState -> handleState(uiState) }
        }
        repeatOnLifecycleCoroutine(state) {
            viewModel.events.collect { sideEffect -> handleSideEffect(sideEffect) }
        }

        // Launched with the same lifecycle state as the collectors, alongside them.
        repeatOnLifecycleCoroutine(state) {
            viewModel.prefillLogin()
        }
    }

    override fun onDestroyView() {
        keyboardListenerInitialized = false
        handlerHelper.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = requireBinding()

        setupListeners(binding)

        ViewCompat.setOnApplyWindowInsetsListener(binding.headerLayout) { v, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the bottom padding changes: the header takes the bottom system-bars inset and
            // keeps its left, top and right padding.
            v.setPadding(
                v.paddingLeft, v.paddingTop, v.paddingRight,
                statusBarInsets.bottom
            )
            // Control soft keyboard
            if (!keyboardListenerInitialized) {
                // Runs inside the insets listener, on the first pass only, once the flag shows no
                // observer has been created for this view.
                manageSoftKeyboard(binding)
                keyboardListenerInitialized = true
            }
            // Returning CONSUMED stops these insets from being passed on to the header's children.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        Logger.log.tag(TAG).log("handleSideEffect() called with: sideEffect = %s", sideEffect)
        when (sideEffect) {
            is InputError -> {
                val inputLayout = requireBinding().passwordRecoveryLoginTextInputLayout
                inputLayout.setInputText(sideEffect.text)
                // Moves the caret to the end of the replaced text, so for "abc" the selection
                // lands at 3.
                inputLayout.editText?.setSelection(sideEffect.text.length)
            }
            is PasswordRecoveryArgsStub -> {
                showErrorMessage(sideEffect.login)
            }
        }
    }

    private fun handleState(state: PasswordRecovery2UiState) {
        Logger.log.tag(TAG).log("handleState() called with: state = %s", state)
        val binding = requireBinding()
        binding.passwordRecoveryProgress.isVisible = state.progress
        // While progress is shown the feedback button and the field are disabled, but the recovery
        // button follows recoveryButtonEnabled alone.
        binding.secondButton.isEnabled = !state.progress
        binding.firstButton.isEnabled = state.recoveryButtonEnabled
        binding.passwordRecoveryLoginTextInputLayout.isEnabled = !state.progress

        // A null or blank error, such as "  ", clears the field error; any other text is shown
        // under the field.
        if (state.inputError.isNullOrBlank()) {
            binding.passwordRecoveryLoginTextInputLayout.clearError()
        } else {
            binding.passwordRecoveryLoginTextInputLayout.error = state.inputError
        }
    }

    private fun setupListeners(binding: FormScreenBinding2) {
        binding.firstButton.setOnClickListener { iv ->
            KeyboardUtils.hideKeyboardFromView(iv)
            // The keyboard is hidden before the field text is read and handed to restorePassword.
            viewModel.restorePassword(binding.passwordRecoveryLoginTextInputLayout.getInputText())
        }

        binding.secondButton.setOnClickListener {
            router.navigateTo(Screens.feedback2Screen())
        }

        binding.passwordRecoveryLoginTextInputLayout.editText?.addTextChangedListener(
            PhoneNumberFormatTextWatcher()
        )

        binding.passwordRecoveryLoginTextInputLayout.watchForEmptyState(onTextChanged)
    }

    private fun manageSoftKeyboard(binding: FormScreenBinding2) {
        // Read once, before any keyboard change, so Hidden restores the original bottom padding
        // rather than an enlarged one: with 16 initially and a keyboard height of 800, Visible
        // sets 816 and Hidden sets 16 again.
        val initialBottomPadding = binding.passwordRecoveryRoot.paddingBottom

        SoftKeyboardObserver(requireActivity(), object : KeyboardListener {
            override fun onKeyboardStateChanged(state: KeyboardListener.KeyboardState) {
                when (state) {
                    KeyboardListener.KeyboardState.Hidden -> {
                        // On Hidden, focus moves to the root before its padding is reset.
                        binding.passwordRecoveryRoot.requestFocus()
                        binding.passwordRecoveryRoot.setPadding(
                            binding.passwordRecoveryRoot.paddingLeft,
                            binding.passwordRecoveryRoot.paddingTop,
                            binding.passwordRecoveryRoot.paddingRight,
                            initialBottomPadding
                        )
                    }
                    is KeyboardListener.KeyboardState.Visible -> {
                        binding.passwordRecoveryRoot.setPadding(
                            binding.passwordRecoveryRoot.paddingLeft,
                            binding.passwordRecoveryRoot.paddingTop,
                            binding.passwordRecoveryRoot.paddingRight,
                            initialBottomPadding + state.height
                        )
                    }
                }
            }
        })
    }

}
