/*
 * Shows a feedback form in which the user enters a phone, an email and a message, attaches images,
 * and sends it all through Feedback2ViewModel. While the fragment is STARTED, onCreate collects
 * the view model's states and side effects, and it also registers the image picker. onViewCreated
 * wires the click handlers, the text watchers, the horizontal image list and the keyboard insets.
 * Every text change reruns validation, and the send button is enabled only when the phone, email
 * and message checks all pass. handleState copies state into the views and remembers the last
 * applied state, so fields are rewritten only when their value changes.
 */
package ru.rennovo.client.screens.feedback2.message

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FormScreenBinding
import androidx.core.content.ContextCompat
import validation.InputLayoutHelper
import phone.PhoneUtils as PhoneHelper
import views.TextInputHelper.getText
import extensions.onTextChanged
import logging.Logger
import app.permissions.PermissionRequester
import mvi.SideEffect
import ru.rennovo.client.helpers.RecyclerViewHelper
import ru.rennovo.client.screens.feedback2.message.adapter.ImageFileAdapter
import ru.rennovo.client.utils.PhoneNumberFormatTextWatcher
import ru.rennovo.client.utils.Validator
import ru.rennovo.client.utils.viewLifecycleLazy
import ru.rennovo.core.utils.ext.openAppSettings
import app.ui.window.KeyboardUtils
import keyboard.KeyboardListener
import keyboard.SoftKeyboardObserver
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import ru.rennovo.core.utils.ext.dpToPx
import ru.rennovo.client.R

@Keep
class Feedback2Fragment : Feedback2InjectableFragment<FormScreenBinding>() {

    private val viewModel: Feedback2ViewModel by viewModels()
    /**
     * Nullable because it is registered in onCreate; until then openPicker's safe call simply does
     * nothing.
     */
    private var pickMultipleVisualMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null

    /**
     * Keeps later insets passes from creating a second SoftKeyboardObserver; onDestroyView resets
     * it so a recreated view gets its own listener.
     */
    private var keyboardListenerInitialized = false
    /**
     * The state last written into this view's fields. Null means nothing has been applied yet, so
     * the next state writes both fields.
     */
    private var lastAppliedState: Feedback2UiState? = null
    private val imageFileAdapter by viewLifecycleLazy {
        ImageFileAdapter(viewModel)
    }

    /**
     * Only ErrorSideEffect produces visible output; every other side effect is just logged.
     */
    private fun handleSideEffect(sideEffect: SideEffect) {
        Logger.tag(TAG).d("handleSideEffect() called with: sideEffect = %s", sideEffect)
        if (sideEffect is ErrorSideEffect) {
            showErrorMessage(sideEffect.message)
        }
    }

    private fun handleState(state: Feedback2UiState) {
        Logger.tag(TAG).d("handleState() called with: state = %s", state)
        with(requireBinding()) {
            feedbackProgressBar.isVisible = state.progress
            manageFullScreenProgress(state.progress)
            val imageFilesAdapterData = state.imageFilesAdapterData
            // The title shows how many images are attached, for example "3" for three files, and
            // is hidden when the list is empty.
            titleText.isVisible = imageFilesAdapterData.isNotEmpty()
            titleText.text = imageFilesAdapterData.size.toString()
            imageFileAdapter.submitItems(imageFilesAdapterData)
            // setText also fires the text watchers, so the phone formatter runs again whenever a
            // field is set. A field is set only when its state value changes.
            val previous = lastAppliedState
            // Without this comparison, each emission, even one that only toggles progress, would
            // reset the text and the cursor position.
            if (previous == null || state.phone != previous.phone) {
                bodyInput.setText(state.phone)
            }
            if (previous == null || state.email != previous.email) {
                titleInput.setText(state.email)
            }
            lastAppliedState = state
            bodyInput.isEnabled = state.userDataInputEnabled
            titleInput.isEnabled = state.userDataInputEnabled
        }
    }

    /**
     * The base padding is read when this runs. Because it runs inside the insets listener after
     * that listener's padding update, the base is the IME bottom plus BOTTOM_PADDING at that
     * moment. A visible keyboard adds its height to the base; a hidden keyboard restores the base
     * and moves focus to the container.
     */
    private fun manageSoftKeyboard(binding: FormScreenBinding) {
        val feedbackContainer = binding.feedbackContainer
        val padding = feedbackContainer.paddingBottom
        val listener = KeyboardListener { state ->
            when (state) {
                KeyboardListener.KeyboardState.Hidden -> {
                    with(feedbackContainer) {
                        requestFocus()
                        updatePadding(bottom = padding)
                    }
                }

                is KeyboardListener.KeyboardState.Visible -> feedbackContainer.updatePadding(
                    bottom = padding + state.height
                )
            }
        }
        SoftKeyboardObserver(requireActivity(), listener)
    }

    private fun onAttachClicked() {
        val state = viewModel.viewStates.replayCache.lastOrNull()

        // On API 33 (TIRAMISU) and above the picker opens directly. Below that,
        // READ_EXTERNAL_STORAGE must be granted first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openPicker()
        } else {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)) { openPicker() }
        }
    }

    private fun openPicker() {
        pickMultipleVisualMedia?.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    /**
     * Hides the keyboard, then sends the phone in normalized form together with the raw email and
     * message text.
     */
    private fun onSendClicked() {
        with(requireBinding()) {
            val phone = getText(feedbackPhoneTextInputLayout)
            val email = getText(feedbackEmailTextInputLayout)
            val message = editText.text.toString()
            KeyboardUtils.hideKeyboardFromView(feedbackContainer)
            viewModel.sendFeedback(PhoneHelper.normalize(phone), email, message)
        }
    }

    /**
     * Does nothing while the fragment has no activity. A plain denial shows an error, and a
     * permanent denial opens the app settings screen.
     */
    private fun requestPermissions(
        permissions: Array<String>,
        onAccepted: (FragmentActivity) -> Unit
    ) {
        activity?.let { activity: FragmentActivity ->
            PermissionRequester.create(activity)
                .permissions(*permissions)
                .onAccepted { onAccepted(activity) }
                .onDenied { showErrorMessage("Необходимо разрешение") }
                .onForeverDenied { activity.openAppSettings() }
                .request()
        }
    }

    /**
     * Each collector restarts every time the lifecycle reaches STARTED. registerForActivityResult
     * must run before the fragment starts, which is why it is called here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }

        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect(::handleSideEffect)
        }
        pickMultipleVisualMedia =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                if (uri == null) {
                    showErrorMessage("Невозможно прикрепить фото, сообщите об этом в поддержку")
                    return@registerForActivityResult
                }
                viewModel.onImageSelected2(requireContext(), uri)
            }
    }

    /**
     * Clears the per-view flags so the next view reattaches the keyboard listener and rewrites
     * both fields from state.
     */
    override fun onDestroyView() {
        keyboardListenerInitialized = false
        lastAppliedState = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingLayoutManager.showState(R.color.window_color)
        with(requireBinding()) {
            imageButton.setOnClickListener { onAttachClicked() }
            button.setOnClickListener { onSendClicked() }
            editText.onTextChanged { s ->
                validateInput()
                // The counter reads, for example, "57 / 1000" for a 57-character message.
                captionText.text = java.lang.String.format("%d / 1000", s.length)
            }
            // The phone formatter is attached only to bodyInput. All three fields rerun
            // validateInput on every change.
            bodyInput.addTextChangedListener(PhoneNumberFormatTextWatcher())
            bodyInput.onTextChanged { validateInput() }
            titleInput.onTextChanged { validateInput() }
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            with(RecyclerViewHelper) {
                recyclerView.setupWithAdapter(imageFileAdapter)
            }
            // The keyboard listener is attached once, on the first insets pass
            ViewCompat.setOnApplyWindowInsetsListener(feedbackContainer) { v, insets ->
                val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime())
                // Bottom padding equals the IME inset plus 16dp in pixels, so with the keyboard
                // closed only the 16dp remains.
                v.updatePadding(bottom = keyboard.bottom + BOTTOM_PADDING.dpToPx())
                if (!keyboardListenerInitialized) {
                    manageSoftKeyboard(this)
                    keyboardListenerInitialized = true
                }
                // Consuming the insets stops them from being dispatched further down the
                // container's children.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * The bottom menu is turned off for this screen.
     */
    override fun bottomMenuEnabled(): Boolean = false

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.title = "Обратная связь"
        super.updateActionBar(actionBar)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FormScreenBinding {
        return FormScreenBinding.inflate(inflater, container, false)
    }

    /**
     * Phone and email are read through their TextInputLayouts, not through bodyInput and
     * titleInput.
     */
    private fun validateInput() {
        with(requireBinding()) {
            val phone = getText(feedbackPhoneTextInputLayout)
            val email = getText(feedbackEmailTextInputLayout)
            validation(this, phone, email, editText.text.toString())
        }
    }

    private fun validation(
        binding: FormScreenBinding,
        phone: String,
        email: String,
        message: String
    ) {
        // Each rule receives the negated check as its failure condition, and its result is used as
        // the pass flag for that field.
        val isPhoneValid = InputLayoutHelper.builder.newRule()
            .invalid(getString(R.string.error_message_phone))
            .required(getString(R.string.helper_text_phone))
            .validate(binding.feedbackPhoneTextInputLayout, !PhoneHelper.isValidPhone(phone))
        val isEmailValid = InputLayoutHelper.builder.newRule()
            .invalid(getString(R.string.error_message_email))
            .required(getString(R.string.helper_text_email))
            .validate(binding.feedbackEmailTextInputLayout, !Validator.isValidEmail(email))
        // A message needs at least ten characters. Nine leaves the button disabled and the counter
        // gray; ten turns the counter green.
        val isMessageValid = message.length >= 10
        binding.button.isEnabled = isPhoneValid && isEmailValid && isMessageValid
        val textColorId = if (isMessageValid) R.color.green else R.color.text_gray
        binding.captionText.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                textColorId
            )
        )
    }

    companion object {

        private const val TAG = "Feedback2Fragment"
        /**
         * Given in dp and converted to pixels in the insets listener.
         */
        private const val BOTTOM_PADDING = 16 //dp
    }
}
