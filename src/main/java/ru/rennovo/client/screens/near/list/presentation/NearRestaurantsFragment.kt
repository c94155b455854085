/*
 * Renders the nearby-restaurants list from view-model states and reacts to one-off side effects.
 * onCreate starts two collectors, one for states and one for side effects, that run while the
 * fragment is at least STARTED. That state comes after onViewCreated has wired the list, swipe
 * refresh, buttons and menu. Each state is drawn into the adapter, the visibility flags and the
 * loading indicators. It also invalidates the menu so onCreateMenu can re-read the filter count
 * from the state flow's replay cache.
 */
package ru.rennovo.client.screens.near.list.presentation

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
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.ui.binding.ListScreenBinding4
import logging.Logger
import mainthread.MainThreadChecker
import ui.menu.CartBadgeHelper
import ru.rennovo.client.R
import mvi.SideEffect
import ru.rennovo.client.helpers.RecyclerViewHelper
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.screens.near.list.presentation.adapter.NearRestaurantsAdapter
import ru.rennovo.client.screens.qrcode.payment.QrPaymentFragment
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.widgets.snackbar.Snackbar
import scrolling.scrollToTop
import swiperefresh.setOnRefresh
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class NearRestaurantsFragment :
    NearRestaurantsBaseFragment<ListScreenBinding4>(),
    MenuProvider {

    private val viewModel: NearRestaurantsViewModel by viewModels()

    /**
     * Built on first access, after viewModels() can supply the view model it receives.
     */
    private val adapter: NearRestaurantsAdapter by lazyNone { NearRestaurantsAdapter(viewModel) }


    override val stackType: StackType get() {
        return StackType.NEAR
    }

    override val isUpIconVisible: Boolean get() {
        return false
    }

    /**
     * Uses requireBinding, so it is only valid while the fragment's view exists.
     */
    override val errorLayoutDestinationViewGroup: ViewGroup get() {
        return requireBinding().mainContent
    }

    override fun bottomMenuEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // STARTED is reached only after onViewCreated, so both handlers can call requireBinding
        // safely; collection stops below STARTED and restarts on return.
        this.repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(this@NearRestaurantsFragment::handleState)
        }

        this.repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.sideEffects.collect(this@NearRestaurantsFragment::handleSideEffect)
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        Logger.tag(TAG).d("handleSideEffect() called with: sideEffect = %s", sideEffect)

        // Unhandled side effects are ignored. The delayed runnable reads the nullable binding
        // because the view may be destroyed during the 300 ms wait.
        when (sideEffect) {
            is ShowRetry -> showRetry()
            // Scroll the list back to the top after a short delay
            is OpenRestaurantsMap ->
                requireBinding()
                    .nearRecyclerView
                    .postDelayed({ binding?.nearRecyclerView?.scrollToPosition(0) }, 300L)
            is ErrorSideEffect -> showErrorMessage(sideEffect.message)
            else -> return
        }
    }

    private fun handleState(state: NearRestaurantsUiState) {
        Logger.tag(TAG).d("handleState() called with: state = %s", state)

        MainThreadChecker.checkOnMainThread()

        // Every new state clears a previously shown error layout, so a successful retry removes
        // it.
        hideErrorLayout()

        adapter.submitItems(state.adapterData)

        requireBinding().apply {
            nearQrPayButton.isVisible = state.showScanButton

            nearWrongFiltersStub.isVisible = state.showChangeFiltersStub

            // Makes onCreateMenu run again so the badge shows this state's filterCount.
            requireActivity().invalidateMenu()

            // Each branch leaves exactly one indicator active: FULLSCREEN shows only the
            // full-screen progress, SWIPE_LAYOUT only the refresh spinner, NONE neither.
            when (state.loadingType) {
                NearRestaurantsUiState.LoadingType.FULLSCREEN -> {
                    showFullScreenProgress()
                    nearSwipeRefreshLayout.isRefreshing = false
                }

                NearRestaurantsUiState.LoadingType.SWIPE_LAYOUT -> {
                    hideFullScreenProgress()
                    nearSwipeRefreshLayout.isRefreshing = true
                }

                NearRestaurantsUiState.LoadingType.NONE -> {
                    hideFullScreenProgress()
                    nearSwipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the provider is removed with the view and is active only
        // while STARTED.
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        )

        // Runs on every view creation, but the full reload loadDataFromBackend is reserved for
        // swipe refresh, the snackbar action and the error-layout button.
        viewModel.loadDataFromBackendIfChanged()

        requireBinding().apply {
            RecyclerViewHelper.configure(nearRecyclerView, adapter, true)
            nearSwipeRefreshLayout.setOnRefresh { viewModel.loadDataFromBackend() }
            viewModel.attachRecyclerView(nearRecyclerView)

            nearQrPayButton.setOnClickListener {
                QrPaymentFragment.show(parentFragmentManager)
            }

            firstButton.setOnClickListener {
                openFilters()
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.vm_items, menu)

        // Takes the latest cached state, or 0 before any state has been emitted.
        val filterCount = viewModel.viewStates.replayCache.firstOrNull()?.filterCount ?: 0

        // onMenuItemSelected is passed as the click callback so that badge clicks are routed
        // through it.
        CartBadgeHelper.bindCartBadge(requireContext(), menu, filterCount, ::onMenuItemSelected)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_map -> {
                router.navigateTo(Screens.nearRestaurantsMapScreen())
                true
            }
            R.id.menu_filter -> {
                openFilters()
                true
            }
            else -> false
        }
    }

    private fun showRetry() {
        // With no items shown, the full error layout replaces the list. Otherwise the list stays
        // and a snackbar offers a retry, which is skipped when the view is already gone.
        if (adapter.items.isEmpty()) {
            showErrorLayout()
        } else {
            val view = view
            if (view != null) {
                Snackbar.make(view, R.string.error_communication, -2)
                    .setAction(R.string.retry) { viewModel.loadDataFromBackend() }
                    .show()
            }
        }
    }

    private fun openFilters() {
        router.navigateTo(Screens.nearFilterScreen())
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle(R.string.near_title_first_step)
        // The title is set before super runs, so super's own action-bar setup is applied after it.
        super.updateActionBar(actionBar)
    }

    /**
     * The reload ignores errorAction; every error-layout button press reloads from the backend.
     */
    override fun onErrorLayoutMainButtonClick(
        view: View,
        errorAction: Int
    ) {
        viewModel.loadDataFromBackend()
    }

    /**
     * Returning true marks the reselection as handled after scrolling the list to the top.
     */
    override fun onReselected(): Boolean {
        requireBinding().nearRecyclerView.scrollToTop(0)
        return true
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ListScreenBinding4 {
        return ListScreenBinding4.inflate(inflater, container, false)
    }

    companion object {
        private const val TAG = "NearRestaurantsFragment"
    }
}
