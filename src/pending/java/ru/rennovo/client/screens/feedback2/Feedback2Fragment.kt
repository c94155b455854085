/*
 * Runs a feedback form where the user enters a phone number, an email and a message, and can
 * attach one image. The view model's UI state and side-effect flows are collected from onCreate
 * and drive visibility, progress, the image preview and the phone and email fields. Every edit
 * re-runs validation, which enables the send button only when all three inputs pass. A
 * window-insets listener pads the container for the keyboard and installs a keyboard visibility
 * listener once per view; the flag for that is reset in onDestroyView.
 */
package ru.rennovo.client.screens.feedback2

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import databinding.FragmentFeedback2Binding
import extensions.getInputText
import extensions.isValid
import extensions.normalize
import extensions.onTextChanged
import forms.FieldValidator
import keyboard.KeyboardListener
import keyboard.KeyboardVisibilityListener
import keyboard.hideKeyboard
import logging.Logger
import permissions.PermissionRequester
import ru.rennovo.client.R
import ru.rennovo.client.base.mvvm.SideEffect
import ru.rennovo.client.utils.Validator
import ru.rennovo.core.utils.ext.dp
import ru.rennovo.core.utils.ext.launchOnState
import ru.rennovo.core.utils.ext.openAppSettings

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class Feedback2Fragment : BaseFragment<FragmentFeedback2Binding>() {

  /**
   * Makes manageSoftKeyboard run only on the first insets pass of a view, so repeated inset
   * dispatches do not stack keyboard listeners.
   */
  private var keyboardListenerInitialized: Boolean = false
  private val viewModel: Feedback2ViewModel by viewModels()
  /**
   * Assigned in onCreate because result launchers must be registered before the fragment reaches
   * STARTED.
   */
  private var pickMultipleVisualMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null

  private fun handleSideEffect(sideEffect: SideEffect) {
    Logger.tag(TAG).debug("handleSideEffect() called with: sideEffect = %s", sideEffect)
    when (sideEffect) {
      is ErrorMessage -> showErrorMessage(sideEffect.message)
    }
  }

  /**
   * Re-applies the whole state on each emission. Setting the phone and email text fires their
   * text-change listeners, so validation runs again.
   */
  private fun handleState(state: Feedback2UiState) {
    Logger.tag(TAG).debug("handleState() called with: state = %s", state)
    with(requireBinding()) {
      feedbackProgressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
      manageFullScreenProgress(state.isLoading)
      feedbackAttachmentImageContainer.visibility = if (state.isImageVisible) View.VISIBLE else View.GONE
      feedbackAttachmentButtonBadge.isVisible = state.isBadgeVisible
      // An empty URL skips loading and leaves the previous drawable in place; the container's
      // visibility comes from isImageVisible instead. Both caches are bypassed, so an image reused
      // under the same URL is fetched fresh.
      if (state.imageUrl.isNotEmpty()) {
        Glide.with(requireContext())
          .load(state.imageUrl)
          .skipMemoryCache(true)
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .into(feedbackAttachmentImage)
      }
      feedbackPhoneEditText.setText(state.phone)
      feedbackEmailEditText.setText(state.email)
      feedbackPhoneEditText.isEnabled = state.isFormEnabled
      feedbackEmailEditText.isEnabled = state.isFormEnabled
    }
  }

  override fun getViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): FragmentFeedback2Binding =
    FragmentFeedback2Binding.inflate(inflater, container, false)

  override fun bottomMenuEnabled(): Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Both flows are collected only while the lifecycle is at least STARTED.
    launchOnState(Lifecycle.State.STARTED) { viewModel.uiState.collect { state -> handleState(state) } }
    launchOnState(Lifecycle.State.STARTED) { viewModel.sideEffects.collect { handleSideEffect(it) } }
    pickMultipleVisualMedia = registerForActivityResult(
      ActivityResultContracts.PickVisualMedia()
    ) { uri ->
      if (uri == null) {
        // Shown when the picker returns no URI.
        showErrorMessage("Невозможно прикрепить фото, сообщите об этом в поддержку")
        return@registerForActivityResult
      }
      // The view model receives the context together with the URI to process the chosen image.
      viewModel.onImageSelected2(requireContext(), uri)
    }
  }

  override fun onDestroyView() {
    // Lets the next created view install its own keyboard listener.
    keyboardListenerInitialized = false
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    loadingLayoutManager.setBackgroundRes(R.color.window_color)
    requireBinding().apply {
      feedbackClearImageButton.setOnClickListener { viewModel.clearImage() }
      feedbackAttachButton.setOnClickListener { onAttachClicked() }
      feedbackSendButton.setOnClickListener { onSendClicked() }
      feedbackMessageEditText.onTextChanged { text ->
        validateInput()
        // The counter shows the current length against 1000, so 12 characters reads "12 / 1000".
        feedbackCharCounter.text = String.format("%d / 1000", text.length)
      }
      // The formatting watcher may rewrite the digits, which can trigger validation a second time.
      feedbackPhoneEditText.addTextChangedListener(PhoneNumberFormattingTextWatcher())
      feedbackPhoneEditText.onTextChanged { validateInput() }
      feedbackEmailEditText.onTextChanged { validateInput() }
      // Bottom padding becomes the IME inset plus BOTTOM_PADDING in dp. For example, an 800 px
      // keyboard at density 2 gives 832 px. Returning CONSUMED keeps child views from receiving
      // these insets.
      ViewCompat.setOnApplyWindowInsetsListener(feedbackContainer) { v, windowsInsets ->
        var imeHeight = windowsInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        imeHeight += dp(BOTTOM_PADDING)
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeHeight)
        if (!keyboardListenerInitialized) {
          manageSoftKeyboard(this)
          keyboardListenerInitialized = true
        }
        return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
      }

    }
  }

  /**
   * Сдвигает нижний отступ контейнера на высоту клавиатуры.
   */
  private fun manageSoftKeyboard(binding: FragmentFeedback2Binding) {
    with(binding) {
      // Captures the padding from the first insets pass, including BOTTOM_PADDING, as the base for
      // every later keyboard change.
      val bottomMargin: Int = feedbackContainer.paddingBottom
      val activity = requireActivity()
      KeyboardVisibilityListener(activity) { state ->
        when (state) {
          KeyboardListener.State.Hidden -> {
            // Moves focus off the text fields when the keyboard hides.
            feedbackContainer.requestFocus()
            feedbackContainer.updatePadding(
              bottom = bottomMargin
            )
          }
          is KeyboardListener.State.Shown -> {
            // Adds the reported keyboard height to the captured base.
            val bottom = bottomMargin + state.height
            feedbackContainer.updatePadding(
              bottom = bottom
            )
          }
        }
      }
    }
  }

  private fun onAttachClicked() {
    fun openPicker() {
      pickMultipleVisualMedia?.launch(
        PickVisualMediaRequest(
          ActivityResultContracts.PickVisualMedia.ImageOnly
        )
      )
    }
    // From Android 13 the photo picker runs without a permission; older versions first request
    // READ_EXTERNAL_STORAGE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      openPicker()
    } else {
      requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)) {
        openPicker()
      }
    }
  }

  /**
   * Only the phone is normalized before sending; the email and message go to the view model as
   * entered.
   */
  private fun onSendClicked() = with(requireBinding()) {
    val enteredPhone = feedbackPhoneTextInputLayout.getInputText()
    val enteredEmail = feedbackEmailTextInputLayout.getInputText()
    val message = feedbackMessageEditText.text.toString()
    feedbackContainer.hideKeyboard()
    viewModel.sendFeedback(
      enteredPhone.normalize(),
      enteredEmail,
      message,
    )
  }

  private fun requestPermissions(
    permissions: Array<String>,
    onAccepted: (activity: FragmentActivity) -> Unit
  ) {
    // When the fragment has no activity, nothing is requested. A plain denial shows a message, and
    // a permanent denial opens the app's settings screen.
    activity?.let { activity ->
      PermissionRequester.withActivity(activity)
        .withPermissions(*permissions)
        .onGranted { onAccepted(activity) }
        .onDenied { showErrorMessage("Необходимо разрешение") }
        .onPermanentlyDenied { activity.openAppSettings() }
        .check()
    }
  }

  /**
   * Reads all three fields on every change, so one edited field re-checks the whole form.
   */
  private fun validateInput() = with(requireBinding()) {
    val enteredPhone = feedbackPhoneTextInputLayout.getInputText()
    val enteredEmail = feedbackEmailTextInputLayout.getInputText()
    val message = feedbackMessageEditText.text.toString()
    validation(
      binding = this,
      phone = enteredPhone,
      email = enteredEmail,
      message = message
    )
  }

  /**
   * Each FieldValidator gets the negated validity check as its condition, and its return value is
   * taken as that field's validity. A message of 9 characters keeps the send button disabled and
   * the counter gray, while 10 characters turns the counter green.
   */
  private fun validation(
    binding: FragmentFeedback2Binding,
    phone: String,
    email: String,
    message: String
  ) = with(binding) {
    val isPhoneValid =
      FieldValidator.Builder.create()
        .errorText(getString(R.string.error_message_phone))
        .helperText(getString(R.string.helper_text_phone))
        .check(feedbackPhoneTextInputLayout, phone.isValid().not())
    val isEmailValid =
      FieldValidator.Builder.create()
        .errorText(getString(R.string.error_message_email))
        .helperText(getString(R.string.helper_text_email))
        .check(feedbackEmailTextInputLayout, Validator.isEmailValid(email).not())
    val isMessageValid = message.length >= 10
    // Sending is enabled only when the phone, the email and the message all pass.
    feedbackSendButton.isEnabled = isPhoneValid && isEmailValid && isMessageValid
    feedbackCharCounter.setTextColor(
      ContextCompat.getColor(
        binding.root.context,
        if (isMessageValid) R.color.green else R.color.text_gray
      )
    )
  }

  override fun updateActionBar(actionBar: ActionBar) {
    // The title is set before the base class handles the action bar.
    actionBar.title = "Обратная связь"
    super.updateActionBar(actionBar)
  }

  companion object {
    /**
     * Минимальный отступ от нижней границы экрана.
     */
    private const val BOTTOM_PADDING = 16

    /**
     * Тег для логирования.
     */
    private const val TAG = "Feedback2Fragment"
  }
}
