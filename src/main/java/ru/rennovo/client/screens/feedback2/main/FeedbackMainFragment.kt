/*
 * Builds a feedback screen with two buttons: the first starts a support phone call through
 * PhoneFeedbackHelper, and the second opens Screens.feedback2Screen through the router. While the
 * fragment is started, it collects states from FeedbackMainViewModel and shows any non-empty error
 * message. It also adds a menu whose send-logs item forwards to the view model. The menu provider
 * is bound to the view lifecycle, so it is dropped whenever the view is destroyed.
 */
package ru.rennovo.client.screens.feedback2.main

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
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.ui.binding.ButtonPairBinding
import logging.Logger
import ru.rennovo.client.R
import ru.rennovo.client.helpers.PhoneFeedbackHelper
import ru.rennovo.client.navigation.Screens
import ru.rennovo.core.utils.ext.dpToPx
import ru.rennovo.core.utils.ext.insertImageAfter
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class FeedbackMainFragment : FeedbackMainInjectableFragment<ButtonPairBinding>(), MenuProvider {

    companion object {
        private const val TAG = "FeedbackMainFragment"
    }

    private val viewModel: FeedbackMainViewModel by viewModels()

    override fun bottomMenuEnabled(): Boolean = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonPairBinding =
        ButtonPairBinding.inflate(inflater, container, false)

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle("Обратная связь")
        super.updateActionBar(actionBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up in onCreate so collection is registered once per fragment instance rather than
        // once per created view. Each emitted state goes to handleState.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_feedback, menu)
    }

    /**
     * The send-logs branch returns the view model's result, which is always true, so the item
     * counts as handled. Any other item returns false, which leaves it for other menu handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menuSendLogs -> viewModel.sendLogs()
            else -> false
        }
    }

    private fun handleState(state: FeedbackMainUiState) {
        Logger.tag(TAG).d("handleState() called with: state = %s", state)
        // An empty string means no error. The initial state has an empty message, so nothing is
        // shown until a send-logs failure sets one.
        if (state.errorMessage.isNotEmpty()) {
            showErrorMessage(state.errorMessage)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing viewLifecycleOwner with STARTED shows the menu only while the view is at least
        // started. It also removes the provider when the view is destroyed, so recreating the view
        // does not add a second copy.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)
        with(requireBinding()) {
            firstButton.setOnClickListener {
                PhoneFeedbackHelper.callSupport(requireContext())
            }
            // Both buttons pass a bracketed marker plus a drawable, with width and height of 24 dp
            // converted to pixels.
            firstButton.insertImageAfter(
                atText = "[support-call]",
                imgSrc = R.drawable.v_phone_open_24,
                imgWidth = 24.dpToPx(),
                imgHeight = 24.dpToPx()
            )

            secondButton.setOnClickListener {
                router.navigateTo(Screens.feedback2Screen())
            }
            secondButton.insertImageAfter(
                atText = "[support-write]",
                imgSrc = R.drawable.v_message_black_24,
                imgWidth = 24.dpToPx(),
                imgHeight = 24.dpToPx()
            )
        }
    }
}
