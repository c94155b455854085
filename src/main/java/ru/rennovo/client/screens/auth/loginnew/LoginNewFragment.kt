/*
 * Runs a login screen that sends the typed login and password to LoginNewViewModel and, on
 * creation, tries to log in with credentials returned by GoogleAuth. View states from the view
 * model enable or disable the inputs and can close the screen through the router. Side effects
 * either show a temporary error on both fields or store the credentials through GoogleAuth and
 * then exit. GoogleAuth is created on first use and dropped in onDestroyView, and the delayed
 * error reset is cleared at the same time.
 */
package ru.rennovo.client.screens.auth.loginnew

import keyboard.KeyboardListener
import keyboard.KeyboardListener.KeyboardState
import keyboard.SoftKeyboardObserver
import logging.Logger
import app.ui.binding.SettingsFormBinding2
import app.ui.window.KeyboardUtils
import handler.HandlerHelper
import textinput.bindTextChanges
import textinput.clearError
import textinput.text
import mvi.SideEffect
import ru.rennovo.client.R
import ru.rennovo.client.navigation.Screens
import ru.rennovo.common.google.auth.AuthResult
import ru.rennovo.common.google.auth.GoogleAuth
import ru.rennovo.core.utils.ext.collectResult

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import mainthread.MainThreadChecker

@Keep
class LoginNewFragment : LoginNewFragmentBase<SettingsFormBinding2>() {

    private val viewModel: LoginNewViewModel by viewModels()

    /**
     * Holds the delayed error-reset callback posted by handleSideEffect; cleared in onDestroyView.
     */
    private val handlerHelper = HandlerHelper()
    /**
     * Cached by ensureGoogleAuth and set back to null in onDestroyView, so the next call builds a
     * new instance from the current activity.
     */
    private var googleAuth: GoogleAuth? = null

    override fun bottomMenuEnabled(): Boolean = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): SettingsFormBinding2 =
        SettingsFormBinding2.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect { handleState(it) }
        }
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect { handleSideEffect(it) }
        }
        // Automatic login attempt; a result feeds performLogin with fromCredentialManager = true
        // and agreement = false.
        repeatOnLifecycleCoroutine(Lifecycle.State.CREATED) {
            tryToLoginWithCredentialManager()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().run {
            hintText.movementMethod = LinkMovementMethod()

            setupListeners()
            manageSoftKeyboard()
        }
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle(R.string.mainmenu_openid_login)
        super.updateActionBar(actionBar)
    }

    private fun ensureGoogleAuth(): GoogleAuth =
        googleAuth ?: GoogleAuth(requireActivity()).also { googleAuth = it }

    override fun onDestroyView() {
        googleAuth = null
        handlerHelper.clear()
        super.onDestroyView()
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        Logger.withTag(TAG).d("handleSideEffect() called with: sideEffect = %s", sideEffect::class.simpleName)
        if (sideEffect is ErrorSideEffect) {
            requireBinding().run {
                // A single space puts the login field into its error state without text, so the
                // message itself appears only under the password field.
                loginNewLoginTextInputLayout.error = " "
                loginNewPasswordTextInputLayout.error = sideEffect.message
                // Remove the error highlighting after a short delay
                handlerHelper.postDelayed({
                    loginNewLoginTextInputLayout.clearError()
                    loginNewPasswordTextInputLayout.clearError()
                }, ERROR_RESET_DELAY)
            }
        } else if (sideEffect is SaveLoginAndPassword) {
            registerPassword(sideEffect.login, sideEffect.password)
        }
    }

    private fun handleState(uiState: LoginNewUiState) {
        // Runs on every state emission, so the buttons are re-evaluated against both the enabled
        // flag and the current field contents.
        manageInputFields(uiState.userInputEnabled)

        if (uiState.flowFinishedNeedToExit) {
            router.exit()
        }
    }

    private fun loginAndPasswordInputIsValid(): Boolean {
        // A null binding gives null texts, which count as blank, so the check returns false.
        val login = binding?.loginNewLoginTextInputLayout?.text
        val password = binding?.loginNewPasswordTextInputLayout?.text
        return !(login.isNullOrBlank() || password.isNullOrBlank())
    }

    private fun manageInputFields(enabled: Boolean) {
        requireBinding().run {
            loginNewLoginTextInputLayout.isEnabled = enabled
            loginNewPasswordTextInputLayout.isEnabled = enabled
            // The login button needs both fields non-blank as well as input enabled; for example,
            // enabled true with login "a" and password "  " leaves it disabled.
            cancelButton.isEnabled = enabled && loginAndPasswordInputIsValid()
            saveButton.isEnabled = enabled
            notificationSwitch.isEnabled = enabled
        }
    }

    private fun SettingsFormBinding2.manageSoftKeyboard() {
        // Keeps the content above the soft keyboard by extending the bottom padding
        val initialPadding = loginNewRootContainer.paddingBottom
        // initialPadding is read once, so each Visible state sets the bottom padding to initial
        // plus keyboard height instead of adding to the last value; for example, 16 plus 800 gives
        // 816, and Hidden restores 16.
        SoftKeyboardObserver(
            requireActivity(),
            KeyboardListener { state ->
                when (state) {
                    is KeyboardState.Visible -> {
                        loginNewRootContainer.setPadding(
                            loginNewRootContainer.paddingLeft,
                            loginNewRootContainer.paddingTop,
                            loginNewRootContainer.paddingRight,
                            initialPadding + state.height,
                        )
                    }

                    KeyboardState.Hidden -> {
                        // Moves focus to the container when the keyboard closes, so focus leaves
                        // the text fields.
                        loginNewRootContainer.requestFocus()
                        loginNewRootContainer.setPadding(
                            loginNewRootContainer.paddingLeft,
                            loginNewRootContainer.paddingTop,
                            loginNewRootContainer.paddingRight,
                            initialPadding,
                        )
                    }
                }
            },
        )
    }

    private fun registerPassword(
        login: String,
        password: String,
    ) {
        // Launched in the view lifecycle scope. Both outcomes leave the screen; a failure is
        // logged and shows an error message first.
        viewLifecycleOwner.lifecycleScope.launch {
            ensureGoogleAuth().registerPassword(login, password).collectResult(
                onSuccess = {
                    MainThreadChecker.checkOnMainThread()
                    router.exit()
                },
                onFailure = { error ->
                    MainThreadChecker.checkOnMainThread()
                    Logger.withTag(TAG).e(error, "registerPassword failed")
                    showErrorMessage("Не удалось сохранить пароль")
                    router.exit()
                },
            )
        }
    }

    private fun SettingsFormBinding2.setupListeners() {
        // This button opens password recovery and pre-fills it with the current login text.
        saveButton.setOnClickListener {
            KeyboardUtils.hideKeyboardFromView(it)
            router.navigateTo(Screens.passwordRecovery2Screen(loginNewLoginTextInputLayout.text))
        }

        // This button starts the manual login and passes the switch state as the agreement flag.
        cancelButton.setOnClickListener {
            KeyboardUtils.hideKeyboardFromView(it)
            viewModel.performLogin(
                loginNewLoginTextInputLayout.text,
                loginNewPasswordTextInputLayout.text,
                fromCredentialManager = false,
                agreement = notificationSwitch.isChecked,
            )
        }

        loginNewLoginTextInputLayout.bindTextChanges(onTextChanged)
        loginNewPasswordTextInputLayout.bindTextChanges(onTextChanged)
    }

    /**
     * Property initialisers run at construction, so this lambda is already set when setupListeners
     * binds it in onViewCreated. It ignores its argument and re-checks both fields.
     */
    private val onTextChanged =
        {
                _: CharSequence ->
            binding?.cancelButton?.isEnabled = loginAndPasswordInputIsValid()
        }

    private suspend fun tryToLoginWithCredentialManager() {
        // Treats every success as AuthResult.LoginSuccess; any other result type fails the cast.
        ensureGoogleAuth().tryToLogin().collectResult(
            onSuccess = { authResult ->
                MainThreadChecker.checkOnMainThread()
                val credentials = authResult as AuthResult.LoginSuccess
                viewModel.performLogin(
                    credentials.login,
                    credentials.password,
                    fromCredentialManager = true,
                    agreement = false,
                )
            },
            onFailure = { error ->
                MainThreadChecker.checkOnMainThread()
                Logger.withTag(TAG).e(error, "tryToLoginWithCredentialManager failed")
            },
        )
    }

    companion object {
        private const val TAG = "LoginNewFragment"
        /**
         * Delay passed to handlerHelper.postDelayed before both field errors are cleared.
         */
        private const val ERROR_RESET_DELAY = 3000
    }
}
