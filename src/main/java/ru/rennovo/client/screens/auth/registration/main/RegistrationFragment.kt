/*
 * Shows a registration form with a name field, a phone field, a user-agreement checkbox and a
 * submit button, and passes valid input to RegistrationViewModel. Each edit in either field reruns
 * the name check and decides whether the submit button is enabled. A tap on submit runs the full
 * checks and, if they pass, calls register. The fragment collects the view model's state to drive
 * the loading bar, enable or disable the inputs, set field errors and open the success screen.
 */
package ru.rennovo.client.screens.auth.registration.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.SmoothProgressFormBinding
import extensions.digitsOnly
import extensions.isValidPhone
import extensions.textOf
import ru.rennovo.client.R
import ru.rennovo.client.interfaces.Messages
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.utils.PhoneNumberFormatTextWatcher
import ru.rennovo.core.utils.ext.lazyNone
import app.ui.window.KeyboardUtils
import validation.InputLayoutHelper
import watcher.SimpleTextWatcher
import views.setViewsEnabled
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class RegistrationFragment : HiltRegistrationBaseFragment<SmoothProgressFormBinding>() {

    private val viewModel by viewModels<RegistrationViewModel>()

    /**
     * Built on first use, so the hint string comes from the context attached at that moment;
     * context?. yields null if there is none.
     */
    private val phoneValidator by lazyNone {
        InputLayoutHelper.Validator.create()
            .withPatternMessage(context?.getString(R.string.phone_hint))
    }

    internal val nameValidator by lazyNone {
        InputLayoutHelper.Validator.create()
            .withLengthMessage(context?.getString(R.string.registration_name_length_error))
            .withPatternMessage(context?.getString(R.string.registration_name_hint))
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = SmoothProgressFormBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection runs only while the fragment is at least STARTED and starts over on each
        // return to that state.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.state.collect { state ->
                KeyboardUtils.setViewsInvisible(state.progress, binding?.loadingBar)

                // A state can arrive while no view binding exists, and then view updates are
                // skipped for that emission.
                binding?.let { binding ->
                    arrayOf(
                        binding.regNameTextInputLayout,
                        binding.regPhoneTextInputLayout,
                        binding.regSubmitButton,
                        binding.regUserAgreement,
                    ).setViewsEnabled(state.inputsEnabled)
                }

                // show errors
                showErrors(state.errors)

                if (state.registrationSuccess) {
                    // Replaces the current screen rather than stacking the success screen on top
                    // of the form.
                    router.replaceScreen(Screens.registrationSuccessScreen())
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setValidators works through binding?.run, so it does nothing if the binding is not yet
        // set.
        setValidators()

        with(requireBinding()) {
            //info screen
            titleText.setOnClickListener {
                router.navigateTo(Screens.registrationInfoScreen())
            }

            //register button
            regSubmitButton.setOnClickListener(::onLoginButtonClicked)

            // add link to user agreement checkbox
            regUserAgreement.text = getText(R.string.registration_user_agreement)

            // Without a movement method, links in the agreement text would not respond to taps.
            regUserAgreement.movementMethod = LinkMovementMethod()

            //make titleText underline
            titleText.paint.isUnderlineText = true
        }
    }

    override fun updateActionBar(actionBar: ActionBar) {
        super.updateActionBar(actionBar)
        actionBar.title = null
        actionBar.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Returns null if the receiver is null, no view has the tag, or the found view is not a T.
     */
    private inline fun <reified T : View> View?.findViewWithTag(tag: String): T? =
        this?.findViewWithTag<View>(tag) as? T

    /**
     * The phone is validated first so its field error shows even when the agreement message
     * returns early. The name is checked only after both the agreement and the phone pass. The
     * flag passed to validate is true when the input is invalid.
     */
    private fun onLoginButtonClicked(v: View) {
        binding?.run {
            KeyboardUtils.hideKeyboardFromView(v)

            val phoneValid = phoneValidator.validate(
                regPhoneTextInputLayout,
                !regPhoneTextInputLayout.textOf.isValidPhone()
            )
            if (!regUserAgreement.isChecked) {
                return showMessage(
                    "Примите пользовательское соглашение",
                    Messages.MessageType.TYPE_ERROR
                )
            }
            if (!phoneValid) {
                return showMessage(
                    "Исправьте номер телефона",
                    Messages.MessageType.TYPE_ERROR
                )
            }
            val nameValid = nameValidator.validate(
                regNameTextInputLayout,
                !regNameTextInputLayout.textOf.matches("^[а-яА-Я]{2,}\$".toRegex())
            )
            if (!nameValid) {
                return
            }

            // digitsOnly drops the separators that PhoneNumberFormatTextWatcher inserts, so only
            // digits reach the view model.
            viewModel.register(
                name = regNameTextInputLayout.textOf,
                phone = regPhoneTextInputLayout.textOf.digitsOnly
            )
        }
    }

    private fun setValidators() {
        binding?.run {

            // One watcher is shared by both fields, so an edit in either one re-evaluates both.
            val listener = object : SimpleTextWatcher() {
                override fun onAfterTextChanged(text: Editable) {
                    val nameText = regNameTextInputLayout.textOf
                    val phone = regPhoneTextInputLayout.textOf

                    // A non-empty phone clears its error at once, but the full phone check runs
                    // only on submit.
                    if (phone.isNotEmpty()) {
                        regPhoneTextInputLayout.error = null
                    }

                    val nameValid = nameValidator.validate(
                        regNameTextInputLayout,
                        !nameText.matches("^[а-яА-Я]{2,}\$".toRegex())
                    )

                    // A later state emission can override this, because the state collector also
                    // sets the button's enabled flag from inputsEnabled.
                    regSubmitButton.isEnabled =
                        nameValid && phone.isNotEmpty()
                }
            }

            regNameTextInputLayout.editText?.addTextChangedListener(listener)
            regPhoneTextInputLayout.editText?.addTextChangedListener(listener)

            regPhoneTextInputLayout.editText?.addTextChangedListener(PhoneNumberFormatTextWatcher())
        }
    }

    /**
     * Each key is matched to a view tag, and only the first message in its list is shown. Keys
     * with no matching TextInputLayout are ignored.
     */
    internal fun showErrors(errors: Map<String, List<String>>) {
        errors.forEach { err ->
            val til: TextInputLayout? = view.findViewWithTag(err.key)
            til?.error = err.value[0]
        }
    }
}
