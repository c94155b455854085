/*
 * Shows the login screen and connects it to LoginViewModel. Text fields and buttons lead to
 * performLogin or to navigation through router, while UI state and one-off side effects come back
 * as two flows collected from onCreate. The state drives the progress bar, enables or disables all
 * inputs together and can exit the flow; side effects either show an error or save the
 * credentials. A GoogleAuth helper is created lazily and dropped with the view; it offers stored
 * credentials for automatic login and saves a login and password when asked.
 */
package ru.rennovo.client.screens.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.binding.LoginFormBinding2
import app.ui.window.KeyboardUtils.hideKeyboardFromView
import kotlinx.coroutines.launch
import logging.Logger
import ru.rennovo.client.R
import mvi.SideEffect
import ru.rennovo.client.helpers.PhoneFeedbackHelper
import ru.rennovo.client.navigation.Screens
import ru.rennovo.common.google.auth.AuthResult
import ru.rennovo.common.google.auth.GoogleAuth
import ru.rennovo.core.utils.ext.collectResult
import views.TextInputHelper
import views.setViewsEnabled
import views.watchText
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import mainthread.MainThreadChecker

@Keep
class LoginFragment() : LoginBaseFragment<LoginFormBinding2>() {
    /**
     * Set to null in onDestroyView. ensureGoogleAuth then builds a new one from the current
     * activity on next use, so it may only be called while the fragment is attached, because
     * requireActivity throws otherwise.
     */
    private var googleAuth: GoogleAuth? = null
    private fun ensureGoogleAuth(): GoogleAuth {
        return googleAuth ?: GoogleAuth(requireActivity()).also { googleAuth = it }
    }
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Shared by both fields, so either edit re-checks both values. For example, login "a" with
     * password "  " leaves the button disabled, because the blank password fails isNotBlank.
     */
    private val onTextChanged: (CharSequence) -> Unit = {

        binding?.let {
            val login = TextInputHelper.getText(it.loginLoginTextInputLayout)
            val password = TextInputHelper.getText(it.loginPasswordTextInputLayout)

            it.loginLoginButton.isEnabled = login.isNotBlank() && password.isNotBlank()
        }
    }

    /**
     * Kept on the fragment rather than the view, so the logo animation runs only on the first
     * onViewCreated of this instance, not when the view is recreated later.
     */
    private var needToAnimateBackground = true

    private fun fillLoginForm(login: String, password: String) {
        binding?.let {
            TextInputHelper.setText(it.loginLoginTextInputLayout, login)
            TextInputHelper.setText(it.loginPasswordTextInputLayout, password)
        }
    }

    /**
     * The when has no else branch, so any other SideEffect type is logged and otherwise ignored.
     */
    private fun handleSideEffect(sideEffect: SideEffect) {
        Logger.log.tag(TAG).d("handleSideEffect() called with: sideEffect = %s", sideEffect)
        when (sideEffect) {
            is ShowErrorSideEffect -> showErrorMessage(sideEffect.message)
            is SaveLoginAndPassword -> registerPassword(sideEffect.login, sideEffect.password)
        }
    }

    /**
     * Reading binding through ?.let lets a state that arrives while no view exists skip the
     * progress update instead of crashing; manageInputFields is null-safe the same way.
     */
    private fun handleState(state: LoginUiState) {
        binding?.let {
            it.loginTopProgress.visibility = if (state.progress) View.VISIBLE else View.INVISIBLE
        }
        manageInputFields(state.userInputEnabled)
        if (state.flowFinishedNeedToExit) {
            router.exit()
        }
    }

    private fun manageInputFields(enabled: Boolean) {
        binding?.let {
            arrayOf<View>(
                it.loginLoginTextInputLayout, it.loginPasswordTextInputLayout,
                it.loginLoginButton, it.loginRegistrationButton, it.loginLoginByQrButton
            ).setViewsEnabled(enabled)
        }
    }

    /**
     * Launched in the view lifecycle scope, so the save is tied to the current view. Both outcomes
     * exit the screen; on failure the error is logged and shown first.
     */
    private fun registerPassword(login: String, password: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            ensureGoogleAuth().registerPassword(login, password).collectResult(
                onSuccess = {
                    MainThreadChecker.checkOnMainThread()
                    router.exit()
                },
                onFailure = {
                    MainThreadChecker.checkOnMainThread()
                    Logger.log.tag(TAG).e(it, "registerPassword failed")
                    showErrorMessage("Не удалось сохранить пароль")
                    router.exit()
                }
            )
        }
    }

    private fun setupListeners(binding: LoginFormBinding2) {
        binding.titleText.setOnClickListener {
            router.navigateTo(
                Screens.passwordRecoveryScreen(
                    TextInputHelper.getText(binding.loginLoginTextInputLayout)
                )
            )
        }
        // Passes false as the third argument, while the stored-credential path passes true.
        binding.loginLoginButton.setOnClickListener { it1 ->
            hideKeyboardFromView(it1)
            viewModel.performLogin(
                TextInputHelper.getText(binding.loginLoginTextInputLayout),
                TextInputHelper.getText(binding.loginPasswordTextInputLayout),
                false)
        }
        binding.loginLoginByQrButton.setOnClickListener { it1 ->
            hideKeyboardFromView(it1)
            router.navigateTo(Screens.loginScannerScreen())
        }
        binding.loginRegistrationButton.setOnClickListener {
            router.navigateTo(Screens.registrationScreen())
        }
        binding.closeButton.setOnClickListener {
            PhoneFeedbackHelper.callSupport(requireContext())
        }
        binding.helpButton.setOnClickListener {
            PhoneFeedbackHelper.openFeedback(router)
        }
    }

    // Вход с сохранёнными данными через Credential Manager
    private suspend fun tryToLoginWithCredentialManager() {
        // Only a success result is cast to AuthResult.LoginSuccess and forwarded to performLogin.
        // A failure is only logged, which leaves the form open for manual entry.
        ensureGoogleAuth().tryToLogin().collectResult(
            onSuccess = {
                MainThreadChecker.checkOnMainThread()
                val credentials = it as AuthResult.LoginSuccess
                viewModel.performLogin(credentials.login, credentials.password, true)
            },
            onFailure = {
                MainThreadChecker.checkOnMainThread()
                Logger.log.tag(TAG).e(it, "tryToLoginWithCredentialManager failed")
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The state and event collectors are registered once in onCreate with STARTED. Their
        // handlers cope with a missing view through binding?.let.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect {
                handleState(it)
            }
        }
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect {
                handleSideEffect(it)
            }
        }
        // The credential attempt runs in its own block, separate from the two collectors.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            tryToLoginWithCredentialManager()
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that the helper built from the activity does not outlive the
        // view.
        googleAuth = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()
        with(binding) {
            setupListeners(this)
            watchText(loginLoginTextInputLayout, onTextChanged)
            watchText(loginPasswordTextInputLayout, onTextChanged)
            titleText.text = getText(R.string.text_auth_title_login_2)
            if (needToAnimateBackground) {
                logoImage.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.slide_in_top
                    )
                )
                needToAnimateBackground = false
            }
            // A long press on the logo sends logs. Returning true marks the long click as handled.
            view.findViewById<ImageView>(R.id.logo_image)?.setOnLongClickListener {
                viewModel.sendLogs()
                true
            }
        }
    }

    override fun updateActionBar(actionBar: ActionBar) {
        super.updateActionBar(actionBar)
        actionBar.run {
            // The title text is cleared and also hidden.
            setTitle(null)
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoginFormBinding2 {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        return LoginFormBinding2.inflate(inflater, container, false)
    }

    companion object {
        private const val TAG = "LoginFragment"
    }

}
