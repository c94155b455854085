/*
 * Runs a feedback form where the user enters phone, email and message, can attach one image from
 * the system photo picker, and submits it through the view model. Data flows one way: the fragment
 * collects `viewStates` and draws each `FeedbackUiState` in `handleState`, while clicks and picker
 * results call back into the view model. The picker launcher is registered in `onCreate`, and a
 * menu provider tied to the view lifecycle adds a send-logs action. Below API 33, storage
 * permission is requested before the picker opens.
 */
package ru.rennovo.client.screens.feedback

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle

import app.ui.binding.LoginFormBinding

import com.bumptech.glide.Glide

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest

import app.permissions.PermissionRequester

import textinput.getInputText as inputText
import textinput.setInputText

import com.bumptech.glide.load.engine.DiskCacheStrategy

import ru.rennovo.client.R
import ru.rennovo.client.utils.PhoneNumberFormatTextWatcher
import ru.rennovo.core.utils.ext.openAppSettings
import androidx.activity.result.contract.ActivityResultContracts
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class FeedbackFragment :
    FeedbackInjectableFragment<LoginFormBinding>(),
    MenuProvider {

    /**
     * Holds the single-image picker launcher created in `onCreate`; `openPicker` does nothing
     * while it is null.
     */
    private var pickMultipleVisualMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null

    private val viewModel: FeedbackViewModel by viewModels()

    override fun bottomMenuEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is set up in `onCreate`, but `handleState` calls `requireBinding`, so
        // states must only be drawn while the view exists.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }
        // AndroidX requires result launchers to be registered by `onCreate`; registering later,
        // for example on click, throws.
        pickMultipleVisualMedia =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                if (uri == null) {
                    showErrorMessage("Невозможно прикрепить фото, сообщите об этом в поддержку")
                    return@registerForActivityResult
                }
                viewModel.onImageSelected(requireContext(), uri)
            }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.feedback, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            // The result of `sendLogs` becomes the handled flag; any other item returns false so
            // it is left to other handlers.
            R.id.send_logs -> viewModel.sendLogs()
            else -> false
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Binding the provider to `viewLifecycleOwner` removes it when the view is destroyed, so
        // recreating the view does not add the menu twice.
        requireActivity().addMenuProvider(
            this, viewLifecycleOwner,
            Lifecycle.State.STARTED,
        )
        with(requireBinding()) {
            feedbackAttachmentClearImage.setOnClickListener {
                viewModel.removeImage()
            }
            feedbackAttachmentButton.setOnClickListener {
                onAttachClicked()
            }
            // This button submits the form rather than closing it.
            cancelButton.setOnClickListener {
                onSendClicked()
            }
            // Pads the form's bottom by the system inset, such as the keyboard height, and returns
            // the insets unchanged.
            formContainer.setOnApplyWindowInsetsListener { v, insets ->
                v.updatePadding(bottom = insets.systemWindowInsetBottom)
                insets
            }
            feedbackPhoneTextInputLayout.editText?.addTextChangedListener(PhoneNumberFormatTextWatcher())
        }
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle("Обратная связь")
        super.updateActionBar(actionBar)
    }

    private fun handleState(state: FeedbackUiState) {
        with(requireBinding()) {
            // While progress is true, the inputs and the submit button are disabled.
            feedbackProgressBar.isVisible = state.progress
            formContainer.isEnabled = !state.progress
            feedbackMessageTextInputLayout.isEnabled = !state.progress
            feedbackAttachmentButton.isEnabled = !state.progress
            cancelButton.isEnabled = !state.progress
            feedbackAttachmentImage.isVisible = state.imageVisible
            feedbackAttachmentButton.isVisible = state.buttonVisible
            feedbackAttachmentClearImage.isVisible = state.imageVisible
            // Both caches are skipped, so the image is always read again from its uri. An empty
            // uri leaves the last loaded picture in place, and `imageVisible` alone decides
            // whether it shows.
            if (state.imageUri.isNotEmpty()) {
                Glide.with(requireContext())
                    .load(state.imageUri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(feedbackAttachmentImage)
            }
            // Prefills only an empty field, so later states never overwrite typed text; once the
            // user types one digit, every later `state.phone` is ignored.
            if (feedbackPhoneTextInputLayout.editText?.text?.length == 0) {
                feedbackPhoneTextInputLayout.setInputText(state.phone)
            }
            if (feedbackEmailTextInputLayout.editText?.text?.length == 0) {
                feedbackEmailTextInputLayout.setInputText(state.email)
            }
            feedbackPhoneTextInputLayout.isEnabled = state.userDataInputEnabled
            feedbackEmailTextInputLayout.isEnabled = state.userDataInputEnabled
            // The message is shown again for every state that carries it, not only the first.
            if (state.errorMessage.isNotEmpty()) {
                showErrorMessage(state.errorMessage)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): LoginFormBinding = LoginFormBinding.inflate(inflater, container, false)

    private fun onAttachClicked() {
        // From API 33 the picker needs no permission; on older versions it opens only after
        // `READ_EXTERNAL_STORAGE` is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openPicker()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            ) {
                openPicker()
            }
        }
    }

    private fun openPicker() {
        pickMultipleVisualMedia?.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
        )
    }

    private fun onSendClicked() {
        // If the view is gone, the click does nothing; otherwise the binding itself and the router
        // go to the view model with the three texts.
        binding?.apply {
            val phone = feedbackPhoneTextInputLayout.inputText()
            val email = feedbackEmailTextInputLayout.inputText()
            val message = feedbackMessageTextInputLayout.inputText()
            viewModel.validateAndSubmit(
                this,
                router,
                phone,
                email,
                message,
            )
        }
    }

    private fun requestPermissions(
        permissions: Array<String>,
        onAccepted: (FragmentActivity) -> Unit,
    ) {
        // With no attached activity, nothing is asked and `onAccepted` never runs. A plain denial
        // shows a message, and a permanent denial opens the app settings instead.
        val activity = activity ?: return
        PermissionRequester
            .create(activity)
            .permissions(*permissions)
            .onAccepted { onAccepted(activity) }
            .onDenied { showErrorMessage("Необходимо разрешение") }
            .onForeverDenied { activity.openAppSettings() }
            .request()
    }
}
