/*
 * Shows a completion screen whose icon, texts and button label come from a CommonComplete2UiState
 * passed in the fragment arguments. onCreate hands that state to the view model and then collects
 * the view model's viewStates, writing each emitted state into the bound views in handleState. The
 * toolbar title is read directly from the arguments rather than from the collected state. The
 * single action button sends the router back to its root screen.
 */
package ru.rennovo.client.screens.common.complete2

import logging.Logger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.ui.binding.ImageTextButtonBinding
import ru.rennovo.client.utils.keepBottomPaddingWithInsets as keepBottomPadding
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class CommonComplete2Fragment : CommonComplete2FragmentBase<ImageTextButtonBinding>() {

    /**
     * Reads the arguments Bundle that newInstance builds; both the view model's starting state and
     * the toolbar title come from its commonComplete2UiState.
     */
    private val args by navArgs<CommonComplete2FragmentArgs>()

    private val viewModel by viewModels<CommonComplete2ViewModel>()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ImageTextButtonBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is given its state before the collector below starts, so handleState has
        // the argument state to render; on recreation this sets the same value again.
        viewModel.setUiState(args.commonComplete2UiState)

        // handleState uses the binding, and the collector runs only from STARTED, which a fragment
        // reaches after onViewCreated has created the view.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect { state ->
                handleState(state)
            }
        }
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.title = args.commonComplete2UiState.toolbarTitle
        super.updateActionBar(actionBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().also { binding ->
            binding.actionButton.setOnClickListener {
                // In Cicerone, backTo(null) returns to the root screen of the chain instead of
                // popping only this screen.
                router.backTo(null)
            }
            binding.commonCompleteContent.keepBottomPadding()
        }
    }

    private fun handleState(uiState: CommonComplete2UiState) {
        Logger.log.tag(TAG).debug("handleState() called with: state = %s", uiState)
        requireBinding().also { binding ->
            binding.titleText.text = uiState.title
            binding.subtitleText.text = uiState.message
            binding.actionButton.text = uiState.closeButtonText
            binding.image.setImageResource(uiState.icon)
        }
    }

    companion object {
        private const val TAG = "CommonComplete2Fragment"
        /**
         * Wraps the state in the Safe Args bundle that navArgs reads back into args.
         */
        fun newInstance(commonCompleteUiState: CommonComplete2UiState): CommonComplete2Fragment {
            return CommonComplete2Fragment().apply {
                arguments = CommonComplete2FragmentArgs.Builder(commonCompleteUiState).build().toBundle()
            }
        }
    }
}
