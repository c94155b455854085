/*
 * Shows search results within a restaurant's menu. Query text changes go to the view model, which
 * emits UI states and side effects. These are collected from onCreate and rendered into the
 * progress indicator, the empty text, the grid of dishes and the cart panel. A DishData side
 * effect opens the dish details dialog. Navigation arguments are bound to the view model before
 * collection and observers start, and create() builds these arguments when the fragment is made
 * directly.
 */
package ru.rennovo.client.screens.restaurant.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ArgumentsBinder
import app.ui.binding.SearchResultsBinding
import ru.rennovo.client.helpers.RecyclerViewHelper
import mvi.SideEffect
import ru.rennovo.client.model.dto.restaurant.Restaurant
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.screens.restaurant.common.adapter.RestaurantMenuAdapter
import ru.rennovo.client.screens.restaurant.dish.details.DishDetailsDialogFragment
import ru.rennovo.client.screens.restaurant.dish.details.etc.DishData
import views.show as setVisible
import logging.Logger
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import ru.rennovo.core.utils.ext.lazyNone
import ui.restaurant.animateCartVisibility
import ui.restaurant.RecyclerGridConfigurer
import scrolling.scrollToTop

@androidx.annotation.Keep
class RestaurantMenuSearchFragment : RestaurantMenuSearchFragmentBase<SearchResultsBinding> {

    // Constructor
    constructor() : super()

    private val viewModel: RestaurantMenuSearchViewModel by viewModels()
    /**
     * The adapter is created on first use with the view model passed in, so it is not built until
     * the view needs it.
     */
    private val adapter: RestaurantMenuAdapter by lazyNone { RestaurantMenuAdapter(viewModel) }
    private val args: RestaurantMenuSearchFragmentArgs by navArgs()

    // Binding method
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): SearchResultsBinding
            = SearchResultsBinding.inflate(inflater, container, false)

    override val stackType: StackType
        get() = StackType.FOOD

    override fun bottomMenuEnabled() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the collectors and startObservers, so the view model already holds the
        // navigation arguments when either of them starts.
        ArgumentsBinder.bindArguments(args, viewModel)

        // Both flows are collected through repeatOnLifecycleCoroutine with STARTED. handleState
        // reads the binding, which exists by then because onStart follows onViewCreated.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) { viewModel.events.collect(::handleSideEffect) }
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) { viewModel.viewStates.collect(::handleState) }

        viewModel.startObservers()
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.title = "Поиск в ресторане"
        super.updateActionBar(actionBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().apply {
            panel.cartContainer.setOnClickListener { viewModel.checkout() }
            searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
                // Every keystroke is forwarded. Returning false leaves the SearchView's own
                // handling in place.
                override fun onQueryTextChange(newText: String): Boolean {
                    viewModel.onQueryTextChange(newText)
                    return false
                }

                // Submitting adds nothing, because results already follow each text change.
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }
            })

            // Используем RecyclerGridConfigurer для настройки grid
            with(RecyclerGridConfigurer) {
                // The span lookup gets the adapter item at each position, so cell width can depend
                // on the item.
                recycler.setupGrid { position -> adapter.items[position] }
            }
            
            // Настраиваем RecyclerView через хелпер
            RecyclerViewHelper.configure(
                recyclerView = recycler,
                adapter = adapter,
                hideKeyboard = true,
                disableChangeAnimation = false
            )
            
        }
    }

    override fun onReselected(): Boolean {
        // The cast assumes the recycler's layout manager is a GridLayoutManager.
        val layoutManager = requireBinding().recycler.layoutManager as GridLayoutManager
        val fvip = layoutManager.findFirstVisibleItemPosition()
        // A value below 1 means the top item is visible, or nothing is visible (-1). For example,
        // 0 returns to the menu screen, while 5 only scrolls back to the top.
        if (fvip < 1) {
            router.navigateTo(Screens.restaurantMenuScreen())
        } else {
            requireBinding().recycler.scrollToTop(0)
        }

        // Returning true reports the reselect as handled in both branches.
        return true
    }

    companion object {
        private const val TAG = "RestaurantMenuSearchFragment"

        fun create(
            restaurant: Restaurant,
            restaurantId: Int,
            isSupplier: Boolean,
            isTakeAway: Boolean,
            isMyGroupOrder: Boolean,
            supplierOrderId: Int,
            groupOrderId: Int,
            orderDateStr: String?,
            orderDate: Long
        ): RestaurantMenuSearchFragment {
            return RestaurantMenuSearchFragment().apply {
                // The builder takes its values by position in its own order. So groupOrderId,
                // orderDateStr and orderDate come before isMyGroupOrder and supplierOrderId, and
                // swapping the Ints or Booleans would not fail to compile.
                arguments = RestaurantMenuSearchFragmentArgs.RestaurantMenuSearchFragmentArgsBuilder(
                    restaurant,
                    restaurantId,
                    isSupplier,
                    isTakeAway,
                    groupOrderId,
                    orderDateStr,
                    orderDate,
                    isMyGroupOrder,
                    supplierOrderId
                ).build().toBundle()
            }
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        Logger.log.withTag(TAG).debug("handleSideEffect() called with: sideEffect = %s", sideEffect)

        // Only DishData has a branch. Any other side effect is logged and then ignored.
        when (sideEffect) {
            is DishData -> {
                DishDetailsDialogFragment.show(parentFragmentManager, sideEffect)
            }
        }
    }

    private fun handleState(state: RestaurantMenuSearchUiState) {
        Logger.log.withTag(TAG).debug("handleState() called with: state = %s", state)
        requireBinding().apply {
            progress.setVisible(state.loading)
            emptyText.setVisible(state.showEmptyView)
            // The list is hidden whenever the empty text shows, while the progress indicator is
            // set on its own.
            recycler.visibility = if (state.showEmptyView) View.GONE else View.VISIBLE

            // Texts are written only when cart data is present. When it is null, the panel is
            // animated out but keeps its last texts.
            state.shoppingCartSharedData?.let {
                panel.apply {
                    fourth.text = it.total
                    third.text = it.orderFrom
                    first.text = it.deliveryPrice
                    second.text = it.deliveryTime
                }
            }
            panel.animateCartVisibility(state.shoppingCartSharedData != null)

            // The full dish list is submitted on every state, even when only cart data changed.
            adapter.submitItems(state.dishList)
        }
    }
}
