/*
 * Shows a completion screen built from a ProfileCompleteUiState passed as a navigation argument.
 * onCreate hands that state to the view model and collects its view states, and handleState writes
 * them into the title, message, button and icon. The OK button and the toolbar title read the
 * arguments directly, not the collected state.
 */
package ru.rennovo.client.screens.profile.complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.ui.binding.ActionSheetBinding
import logging.Logger
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.utils.keepBottomPaddingWithInsets
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class ProfileCompleteFragment : Hilt_ProfileCompleteFragment<ActionSheetBinding>() {

    companion object {
        private const val TAG = "ProfileCompleteFragment"

        fun newInstance(state: ProfileCompleteUiState) =
            ProfileCompleteFragment().apply {
                // Writes the state into the same bundle format that navArgs reads, so args
                // resolves the same way whether the fragment is built here or through navigation.
                arguments = ProfileCompleteFragmentArgs.Builder(state).build().toBundle()
            }
    }

    private val args: ProfileCompleteFragmentArgs by navArgs()
    private val viewModel: ProfileCompleteViewModel by viewModels()

    private fun handleState(state: ProfileCompleteUiState) {
        Logger.tag(TAG).log("handleState() called with: state = %s", state)
        val binding = requireBinding()

        binding.apply {
            messageText.text = state.message
            titleText.text = state.title
            okButton.text = state.closeButtonText
            iconView.setImageResource(state.icon)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including after recreation, so the view model is seeded
        // from the arguments before collection starts.
        viewModel.updateState(args.uiState)
        // Collects view states while the fragment is at least STARTED
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            // handleState calls requireBinding; STARTED is reached only after onViewCreated, so
            // the binding exists whenever a state arrives.
            viewModel.viewStates.collect(::handleState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = requireBinding()
        binding.okButton.setOnClickListener {
            // The back target comes from the argument state, so a later updateState call does not
            // change where the button navigates.
            when (args.uiState.closeButtonAction) {
                ProfileCompleteUiState.ButtonAction.BACK_TO_PROFILE -> router.backTo(Screens.profileScreen())
                ProfileCompleteUiState.ButtonAction.BACK_TO_MAIN -> router.backTo(null)
                ProfileCompleteUiState.ButtonAction.BACK_TO_AUTH -> router.backTo(Screens.authPhoneNumberScreen())
            }
        }

        binding.topUpCompleteContent.keepBottomPaddingWithInsets()
    }

    override fun updateActionBar(actionBar: ActionBar) {
        // The title is set before calling super, and it always comes from the arguments.
        actionBar.setTitle(args.uiState.toolbarTitle)
        super.updateActionBar(actionBar)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ActionSheetBinding.inflate(inflater, container, false)
}
