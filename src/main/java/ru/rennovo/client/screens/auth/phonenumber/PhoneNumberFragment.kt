/*
 * Shows the phone-number login screen and keeps it in step with the auth state and the soft
 * keyboard. The view model's auth stream produces side effects, which the fragment collects while
 * started. ShowScreen makes the root container visible, and CloseScreen exits through the router.
 * When the view is created, the fragment wires card clicks to navigation, makes hint links
 * clickable and pads the header for the system bars. It also pads the root container by the
 * keyboard height while the keyboard is open.
 */
package ru.rennovo.client.screens.auth.phonenumber

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.ui.binding.EditScreenBinding
import keyboard.KeyboardListener
import keyboard.SoftKeyboardObserver
import logging.Logger
import ru.rennovo.client.R
import mvi.SideEffect
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.utils.PhoneNumberFormatTextWatcher
import app.ui.window.KeyboardUtils
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class PhoneNumberFragment : PhoneNumberFragmentBase<EditScreenBinding>() {

    companion object {
        private const val TAG = "PhoneNumberFragment"
    }

    /**
     * Scoped to the fragment, so the same instance survives view recreation, for example on
     * rotation.
     */
    private val viewModel: PhoneNumberViewModel by viewModels()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): EditScreenBinding {
        return EditScreenBinding.inflate(inflater, container, false)
    }

    override fun bottomMenuEnabled(): Boolean = false

    /**
     * Set once the inset listener has registered its keyboard observer. It is reset in
     * onDestroyView so that a new view does not inherit the flag from the old one.
     */
    private var keyboardListenerInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection runs only while the fragment is at least STARTED and restarts on each start,
        // so side effects are not handled while the fragment is stopped.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect { handleSideEffect(it) }
        }
    }

    override fun onDestroyView() {
        keyboardListenerInitialized = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the auth-state subscription, whose ShowScreen or CloseScreen results are handled
        // in handleSideEffect.
        viewModel.observeAuthState()
        with(requireBinding()) {
            setupListeners(this)
            manageSoftKeyboard(this)

            // Makes links inside the hint text clickable.
            hintView.movementMethod = LinkMovementMethod()
            inputField.addTextChangedListener(PhoneNumberFormatTextWatcher())

            // Stretches the prefix to the full field height and centres it, so it lines up
            // vertically with the typed number.
            inputLayout.prefixTextView.updateLayoutParams { height = MATCH_PARENT }
            inputLayout.prefixTextView.gravity = Gravity.CENTER
            // Pads the header's bottom by the system-bar inset, so a 48 px navigation bar gives 48
            // px of padding. Returning CONSUMED stops these insets from reaching child views.
            ViewCompat.setOnApplyWindowInsetsListener(headerLayout) { view, insets ->

                val bottomPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                view.updatePadding(bottom = bottomPadding)

                // Insets can be dispatched many times, so the flag lets this listener register a
                // keyboard observer only on its first pass for the current view.
                if (!keyboardListenerInitialized) {
                    manageSoftKeyboard(this)
                    keyboardListenerInitialized = true
                }
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * The plain button only hides the keyboard. Each card hides the keyboard and then navigates to
     * its own screen through the router.
     */
    private fun setupListeners(bnd: EditScreenBinding) = with(bnd) {
        button.setOnClickListener {
            KeyboardUtils.hideKeyboardFromView(it)
        }
        secondCard.setOnClickListener {
            KeyboardUtils.hideKeyboardFromView(it)
            router.navigateTo(Screens.loginScannerScreen())
        }

        firstCard.setOnClickListener {
            KeyboardUtils.hideKeyboardFromView(it)
            router.navigateTo(Screens.authLoginNewScreen())
        }
    }

    // Lifts the root container above the soft keyboard and restores its padding when the keyboard hides.
    private fun manageSoftKeyboard(bnd: EditScreenBinding) {
        with(bnd) {

            // Captured once when the observer is built, so Hidden restores this value even if the
            // padding changed in between.
            val startingBottomInset = phoneNumberRootContainer.paddingBottom

            SoftKeyboardObserver(requireActivity(), object : KeyboardListener {
                override fun onKeyboardStateChanged(state: KeyboardListener.KeyboardState) {
                    when (state) {
                        is KeyboardListener.KeyboardState.Visible -> {
                            // The keyboard height replaces the bottom padding, so a 900 px
                            // keyboard gives 900 px and keeps the content above it.
                            bnd.phoneNumberRootContainer.updatePadding(bottom = state.height)
                        }

                        KeyboardListener.KeyboardState.Hidden -> {
                            // Requests focus for the container so focus can leave the input field
                            // once the keyboard is gone.
                            phoneNumberRootContainer.requestFocus()
                            phoneNumberRootContainer.updatePadding(
                                left = phoneNumberRootContainer.paddingLeft,
                                top = phoneNumberRootContainer.paddingTop,
                                right = phoneNumberRootContainer.paddingRight,
                                bottom = startingBottomInset
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Sets the title before calling the base implementation.
     */
    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle(R.string.fragment_login_title)
        super.updateActionBar(actionBar)
    }

    /**
     * ShowScreen makes the root container visible, and CloseScreen exits this screen. Any other
     * side effect is only logged.
     */
    private fun handleSideEffect(sideEffect: SideEffect) {
        Logger.log.tag(TAG).log("handleSideEffect() called with: sideEffect = %s", sideEffect)

        when (sideEffect) {
            is ShowScreen -> {
                requireBinding().phoneNumberRootContainer.isVisible = true
            }
            is CloseScreen -> {
                router.exit()
            }
        }

    }

}
