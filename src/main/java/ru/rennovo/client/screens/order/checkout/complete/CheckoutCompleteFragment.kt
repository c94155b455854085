/*
 * Shows the screen after a finished checkout, with two exit buttons. The primary button goes back
 * through the router. The secondary button opens a new chain rooted at the orders screen. The
 * fragment also collects the view model's state stream, but each state it receives is only logged
 * and never changes the layout.
 */
package ru.rennovo.client.screens.order.checkout.complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.ui.binding.DetailActionsBinding
import logging.Logger
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.di.module.NavigationModule
import ru.rennovo.client.utils.keepBottomPaddingWithInsets
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import ru.rennovo.core.utils.ext.lazyNone

@Keep
class CheckoutCompleteFragment : CheckoutCompleteFragmentBase<DetailActionsBinding>() {

    companion object {
        private const val TAG = "CheckoutCompleteFragment"

        fun newInstance(): CheckoutCompleteFragment {
            return CheckoutCompleteFragment()
        }
    }

    private val viewModel: CheckoutCompleteViewModel by viewModels()

    /**
     * The cast runs on first access, which is the secondary button click, so a router of another
     * type fails only then.
     */
    private val routerWrapper by lazyNone { router as NavigationModule.RouterWrapper }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection is set up in onCreate rather than onViewCreated, so it is tied to the
        // fragment lifecycle instead of the view's.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().run {
            primaryButton.setOnClickListener {
                router.backTo(null)
            }

            secondaryButton.setOnClickListener {
                routerWrapper.newScreenChain(Screens.myOrdersScreen())
            }

            // Keeps the content's bottom padding in step with window insets so the buttons are not
            // hidden behind system bars.
            topUpCompleteContent.keepBottomPaddingWithInsets()
        }
    }

    private fun handleState(state: CheckoutCompleteUiState) {
        Logger.tag(TAG).debug("handleState() called with: state = %s", state)
    }

    override fun updateActionBar(actionBar: ActionBar) {
        // The title is cleared before super runs, so the base setup sees an empty title.
        actionBar.title = ""
        super.updateActionBar(actionBar)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DetailActionsBinding {
        return DetailActionsBinding.inflate(inflater, container, false)
    }
}
