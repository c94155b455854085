/*
 * Shows the user's orders screen: a list of orders and couriers, a horizontal pager of group-order
 * invite cards, and a header stub shown when there are no orders. States from the view model are
 * collected from onCreate while the fragment is at least STARTED. Each state is applied to the
 * pager adapter and the binding by handleState. User actions go back to the view model or the
 * router: swipe refresh and the retry snackbar reload data, card buttons open a restaurant menu or
 * cancel a group order, and the filter menu item opens the filter.
 */
package ru.rennovo.client.screens.myorders.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import event.ConsumableEvent
import errors.ErrorMessage
import scrolling.scrollToTop
import app.ui.binding.PagerFragmentBinding
import logging.Logger
import pager.GroupOrderPageTransformer
import recycler.DelegateAdapter
import ru.rennovo.client.R
import ru.rennovo.client.common.viewholder.LoadingViewHolder
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.screens.myorders.list.adapter.GroupOrderCardPagerAdapter
import ru.rennovo.client.screens.myorders.list.adapter.GroupOrderCardPagerAdapter.OnItemClickListener.Action
import ru.rennovo.client.screens.myorders.list.adapter.viewholder.CourierViewHolder
import ru.rennovo.client.screens.myorders.list.adapter.viewholder.OrderViewHolder
import ru.rennovo.client.utils.viewLifecycleLazy
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.widgets.snackbar.Snackbar as AppSnackbar
import swiperefresh.setOnRefresh as setupRefresh
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class MyOrdersFragment : MyOrdersBaseFragment<PagerFragmentBinding>(), MenuProvider {
    /**
     * This is lateinit and only read when the pager adapter is first built, so it must be assigned
     * before onViewCreated touches that adapter; otherwise the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    private val viewModel by viewModels<MyOrdersViewModel>()

    private val groupOrderCardPagerAdapter: GroupOrderCardPagerAdapter by viewLifecycleLazy {
        GroupOrderCardPagerAdapter(appContext)
    }

    /**
     * The recycler adapter takes its rows from the view model's data source and reports item
     * events to the view model as its listener; it is built on first access in onViewCreated.
     */
    private val adapter: DelegateAdapter by lazyNone {
        DelegateAdapter.from(viewModel.adapterDataSource).withViewHolders(
            LoadingViewHolder::class.java,
            CourierViewHolder::class.java,
            OrderViewHolder::class.java
        ).withListener(viewModel).setup()
    }

    override fun bottomMenuEnabled() = true

    override val stackType: StackType
        get() = StackType.ORDERS

    override val isUpIconVisible: Boolean
        get() = false

    override val errorLayoutDestinationViewGroup: FrameLayout
        get() = requireBinding().ordersContentFrame

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleState calls requireBinding, so states must not arrive before the view exists;
        // collecting only from STARTED keeps it after onViewCreated.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PagerFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireActivity()) { addMenuProvider(this@MyOrdersFragment, viewLifecycleOwner, Lifecycle.State.STARTED) }

        requireBinding().run {
            ordersSwipeRefreshLayout.setupRefresh { viewModel.loadData(true) }
            adapter.attachTo(ordersRecyclerView)
            // Zero add and remove durations make rows appear and disappear without animation when
            // the list reloads.
            ordersRecyclerView.itemAnimator?.addDuration = 0
            ordersRecyclerView.itemAnimator?.removeDuration = 0
            viewModel.attachRecyclerView(ordersRecyclerView)

            ordersInviteViewPager.run {
                this.adapter = groupOrderCardPagerAdapter
                setPageTransformer(false, GroupOrderPageTransformer(this, groupOrderCardPagerAdapter))
                // Keeps three pages on each side of the current card alive instead of recreating
                // them on swipe.
                offscreenPageLimit = 3
            }
            includedHeader.button.setOnClickListener { router.newRootScreen(Screens.restaurantPagerScreen()) }

            // The clicked item is destructured into title, group order id, restaurant id and
            // invite flag. Accept opens that restaurant's menu for the group order, while decline
            // asks the view model to cancel it.
            groupOrderCardPagerAdapter.setOnItemClickListener { (title, groupOrderId, restaurantId, isInvite), action ->
                when (action) {
                    Action.ACTION_ACCEPT -> router.navigateTo(Screens.restaurantMenuScreen(restaurantId, groupOrderId, title, isInvite))
                    Action.ACTION_DECLINE -> viewModel.cancelGroupOrder(groupOrderId)
                }
            }
        }
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle(R.string.bottom_orders_title)
        super.updateActionBar(actionBar)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_my_order, menu)
    }

    /**
     * Only the filter item is handled, and its result is whatever openOrdersFilter returns; any
     * other item returns false so it stays unhandled here.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.item_menu_order_filter -> viewModel.openOrdersFilter()
        else -> false
    }

    private fun showRetry() {
        view?.let {
            // -2: the snackbar stays until the user acts on it
            AppSnackbar.make(it, "Не удалось загрузить список заказов", -2)
                .setAction(R.string.repeat) { viewModel.loadData(true) }
                .show()
        }
    }

    /**
     * Every state is applied in full: pager data and both visibility flags are reset from it, and
     * the loading type selects fullscreen progress, the swipe spinner, or neither. Errors and
     * retry are one-shot events, so applying the same state again does not show them twice.
     */
    private fun handleState(state: MyOrdersUiState) {
        Logger.forTag(TAG).d("handleState() called with: state = %s", state)
        groupOrderCardPagerAdapter.updateData(state.groupOrderItemViewModels)
        with(requireBinding()) {
            includedHeader.noOrdersContainer.visibility =
                if (state.manageNoOrdersStub) View.VISIBLE else View.GONE
            ordersInviteViewPager.visibility =
                if (state.manageOrderInviteCard) View.VISIBLE else View.GONE

            when (state.loadingType) {
                MyOrdersUiState.LoadingType.FULLSCREEN -> {
                    showFullScreenProgress()
                    ordersSwipeRefreshLayout.isRefreshing = false
                }

                MyOrdersUiState.LoadingType.SWIPE_LAYOUT -> {
                    hideFullScreenProgress()
                    // Posting defers setting the spinner until the view's queued work, including
                    // pending layout, has run.
                    ordersSwipeRefreshLayout.post { ordersSwipeRefreshLayout.isRefreshing = true }
                }

                MyOrdersUiState.LoadingType.NONE -> {
                    hideFullScreenProgress()
                    ordersSwipeRefreshLayout.isRefreshing = false
                }
            }

            ErrorMessage.applyOnceIfNotConsumed(state.errorMessage) { showErrorMessage(this) }

            ConsumableEvent.applyOnceIfNotConsumed(state.showRetry) { showRetry() }
        }
    }

    /**
     * Reselecting the tab scrolls the orders list to the top and returns true to mark the reselect
     * as handled.
     */
    override fun onReselected(): Boolean {
        requireBinding().ordersRecyclerView.scrollToTop(0)
        return true
    }

    companion object {
        /**
         * Tag used for the state log line in handleState.
         */
        const val TAG = "MyOrdersFragment"
    }
}
