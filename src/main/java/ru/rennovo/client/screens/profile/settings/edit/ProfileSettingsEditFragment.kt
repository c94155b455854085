/*
 * Edits one profile setting. The fragment's navigation arguments are bound to a view model, and
 * the view model's states set the title and the input text. Typed text is checked against the edit
 * type's regex, which turns the save button on or off, and the text is sent to the view model when
 * save is clicked. Collectors start in onCreate, and the input and insets are wired in
 * onViewCreated. The keyboard flag is cleared in onDestroyView, so a recreated view gets its own
 * keyboard observer.
 */
package ru.rennovo.client.screens.profile.settings.edit

import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavArgsLazy
import app.binding.ArgumentsBinder
import app.ui.binding.ProfileSettingsEditBinding
import keyboard.KeyboardListener
import keyboard.SoftKeyboardObserver
import app.ui.window.KeyboardUtils
import logging.Logger
import mvi.SideEffect
import ru.rennovo.client.screens.profile.settings.ProfileSettingsViewModel
import textinput.clearError
import textinput.setInputText
import textinput.bindTextChanges
import app.validation.validateWithRegex
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class ProfileSettingsEditFragment :
  ProfileSettingsEditBaseFragment<ProfileSettingsEditBinding>() {

  /**
   * The arguments are read lazily from the bundle that ArgumentsProvider supplies. Reading them
   * throws if the fragment has no arguments, so instances need a bundle such as the one
   * newInstance sets.
   */
  private val args: ProfileSettingsEditFragmentArgs by
    NavArgsLazy(ProfileSettingsEditFragmentArgs::class, ArgumentsProvider(this))

  private val viewModel: ProfileSettingsEditViewModel by viewModels()

  /**
   * The insets listener can run many times per view, so this flag keeps it to one
   * SoftKeyboardObserver for each view.
   */
  private var keyboardListenerInitialized = false

  /**
   * Only ErrorSideEffect is acted on; any other side effect is just logged.
   */
  private fun handleSideEffect(sideEffect: SideEffect) {
    Logger.tag(TAG).d("handleSideEffect() called with: sideEffect = %s", sideEffect)
    when (sideEffect) {
      is ErrorSideEffect -> showErrorMessage(sideEffect.message)
    }
  }

  private fun handleState(state: ProfileSettingsEditUiState) {
    Logger.tag(TAG).d("handleState() called with: state = %s", state)
    requireBinding().run {
      titleView.setText(state.title)
      profileSettingsEditTextInputLayout.setInputText(state.value)
    }
  }

  // Lifts the container above the soft keyboard while it is shown.
  private fun ProfileSettingsEditBinding.manageSoftKeyboard() {
    // The padding is captured once, so the keyboard height is added to the original value instead
    // of piling up. For example, with 16 padding and a 300 keyboard the padding becomes 316 while
    // the keyboard is shown and returns to 16 when it hides.
    val initialBottomPadding = profileSettingsEditContainer.paddingBottom
    SoftKeyboardObserver(requireActivity()) { state ->
      when (state) {
        is KeyboardListener.KeyboardState.Visible -> {
          profileSettingsEditContainer.setPadding(
            profileSettingsEditContainer.paddingLeft,
            profileSettingsEditContainer.paddingTop,
            profileSettingsEditContainer.paddingRight,
            initialBottomPadding + state.height,
          )
        }
        is KeyboardListener.KeyboardState.Hidden -> {
          profileSettingsEditContainer.requestFocus()
          profileSettingsEditContainer.setPadding(
            profileSettingsEditContainer.paddingLeft,
            profileSettingsEditContainer.paddingTop,
            profileSettingsEditContainer.paddingRight,
            initialBottomPadding,
          )
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The arguments are bound before either collector starts.
    ArgumentsBinder.bindArguments(args, viewModel)
    // Both collectors run while the lifecycle is at least STARTED and restart when it is reached
    // again. They are launched in onCreate, so they belong to the fragment, not to each view.
    repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) { viewModel.viewStates.collect(::handleState) }
    repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) { viewModel.events.collect(::handleSideEffect) }
  }

  override fun onDestroyView() {
    keyboardListenerInitialized = false
    super.onDestroyView()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.refreshState()
    requireBinding().run {
      KeyboardUtils.showKeyboard(profileSettingsEditText)
      // Some edit types supply an extra text watcher; when textWatcher() returns null, none is
      // added.
      args.editType.textWatcher()?.let { textWatcher ->
        profileSettingsEditTextInputLayout.editText?.run { addTextChangedListener(textWatcher) }
      }
      // On every text change the old error is cleared and the text is validated again, and the
      // result enables or disables saveButton.
      profileSettingsEditTextInputLayout.bindTextChanges {
        profileSettingsEditTextInputLayout.clearError()
        profileSettingsEditTextInputLayout
          .validateWithRegex(args.editType.validationRegex())
          .also { isValidated -> saveButton.isEnabled = isValidated }
      }
      // The current raw text is passed on as is.
      saveButton.setOnClickListener { viewModel.onSaveClicked(profileSettingsEditText.text.toString()) }
      ViewCompat.setOnApplyWindowInsetsListener(profileSettingsEditContainer) { v, windowInsets ->
        val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        // The container's bottom padding is set to the IME inset, so the content sits above the
        // keyboard.
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeInsets.bottom)
        // The keyboard observer is attached only once per view.
        if (!keyboardListenerInitialized) {
          manageSoftKeyboard()
          keyboardListenerInitialized = true
        }
        // Returning CONSUMED keeps these insets from being passed on to the container's children.
        WindowInsetsCompat.CONSUMED
      }
    }
  }

  public override fun updateActionBar(actionBar: ActionBar) {
    actionBar.setTitle("Редактирование")
    super.updateActionBar(actionBar)
  }

  override fun getViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): ProfileSettingsEditBinding = ProfileSettingsEditBinding.inflate(inflater, container, false)

  /**
   * Gives NavArgsLazy the fragment's arguments bundle.
   */
  private class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
      return checkNotNull(fragment.arguments) {
        "Fragment ${fragment} has null arguments"
      }
    }
  }

  companion object {
    private const val TAG = "ProfileSettingsEditFragment"
    /**
     * Packs the edit type, the starting value and the receiver into the bundle that args later
     * reads.
     */
    fun newInstance(
      editType: ProfileSettingsViewModel.EditType,
      value: String,
      resultReceiver: ResultReceiver
    ): ProfileSettingsEditFragment {
      return ProfileSettingsEditFragment().apply {
        arguments =
          ProfileSettingsEditFragmentArgs.ProfileSettingsEditFragmentArgsBuilder(
                editType,
                value,
                resultReceiver,
              )
            .build()
            .toBundle()
      }
    }
  }
}
