/*
 * Shows a restaurant list whose data comes from a view model. onCreate binds the navigation
 * arguments into the view model, starts the first load, and collects view states and side effects
 * tied to the STARTED lifecycle state. onViewCreated creates the adapter and wires the two filter
 * buttons. handleState sends each state's items to the adapter and toggles the progress bar and
 * the empty stubs, while error side effects become messages.
 */
package ru.rennovo.client.screens.restaurant.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ArgumentsBinder
import app.ui.binding.ListScreenBinding
import scrolling.scrollToTop
import handler.HandlerHelper
import logging.Logger
import androidx.navigation.NavArgsLazy
import mvi.SideEffect
import ru.rennovo.client.helpers.RecyclerViewHelper
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.screens.restaurant.list.adapter.RestaurantsListAdapter
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class RestaurantsListFragment : RestaurantsListFragmentBase<ListScreenBinding>() {

    // Arguments are read lazily from the fragment's bundle, which must be set
    private val args: RestaurantsListFragmentArgs by NavArgsLazy(RestaurantsListFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val viewModel: RestaurantsListViewModel by viewModels()
    private val handlerHelper = HandlerHelper(200)
    /**
     * Set in onViewCreated and cleared in onDestroyView, so states handled while no view exists
     * skip the item update.
     */
    private var adapter: RestaurantsListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initialLoad, so argument values the view model reads are in place when
        // loading starts.
        ArgumentsBinder.bindArguments(args, viewModel)
        Logger.tag(TAG).d("onCreate() called with: savedInstanceState = %s", savedInstanceState)
        viewModel.initialLoad()
        repeatOnLifecycleCoroutine(state = Lifecycle.State.STARTED) {
            viewModel.viewStates.collect { this@RestaurantsListFragment.handleState(it) }
        }
        repeatOnLifecycleCoroutine(state = Lifecycle.State.STARTED) {
            viewModel.events.collect { this@RestaurantsListFragment.handleSideEffect(it) }
        }
    }

    override fun onDestroyView() {
        handlerHelper.clear()
        adapter = null
        super.onDestroyView()
    }

    override fun onErrorLayoutMainButtonClick(view: View, errorAction: Int) {
        // Action 0 retries loading and 1 opens the location screen; any other value does nothing.
        when (errorAction) {
            0 -> viewModel.loadData()
            1 -> router.navigateTo(Screens.myLocationScreen(false))
        }
    }

    /**
     * Requests a scroll to the top, then returns true when the first visible position is 1 or
     * more. The cast throws if the list was given a layout manager that is not a
     * LinearLayoutManager.
     */
    override fun onReselected(): Boolean {
        requireBinding().restaurantListRecyclerView.scrollToTop(0)
        return (requireBinding().restaurantListRecyclerView.layoutManager as LinearLayoutManager)
            .findFirstVisibleItemPosition() >= 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = RestaurantsListAdapter(viewModel)
        this.adapter = adapter
        val binding = requireBinding()
        // Change animations are left enabled for this list.
        RecyclerViewHelper.configure(binding.restaurantListRecyclerView, adapter, disableChangeAnimation = false)
        binding.primaryButton.setOnClickListener { viewModel.changeFilters() }
        binding.secondaryButton.setOnClickListener { viewModel.clearFilters() }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ListScreenBinding =
        ListScreenBinding.inflate(inflater, container, false)

    private fun handleNoRestaurantsState(binding: ListScreenBinding, state: RestaurantsListUiState.NoRestaurantsState) {
        with(binding) {
            // At most one stub is visible, the one matching the state; any other enum value hides
            // all three.
            emptyFavoriteStub.isVisible = state == RestaurantsListUiState.NoRestaurantsState.NO_FAVORITE_ITEMS
            emptyStub.isVisible = state == RestaurantsListUiState.NoRestaurantsState.NO_ITEMS
            emptyTakeawayStub.isVisible = state == RestaurantsListUiState.NoRestaurantsState.NO_TAKEAWAY_ITEMS
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        Logger.tag(TAG).d("handleSideEffect() called with: sideEffect = %s", sideEffect)
        if (sideEffect is ErrorSideEffect) {
            showErrorMessage(sideEffect.message)
        }
    }

    private fun handleState(state: RestaurantsListUiState) {
        Logger.tag(TAG).d("handleState() called with: state = %s", state)
        // Items go to the adapter before the binding check, so a null binding returns early only
        // after the submit.
        adapter?.submitItems(state.adapterData)
        with(binding ?: return) {
            progressBar.isVisible = state.loading
            handleNoRestaurantsState(this, state.noRestaurantsState)
        }
    }

    companion object {

        private const val TAG = "RestaurantsListFragment"

        /**
         * Produces the bundle that newInstance expects and that args reads back lazily.
         */
        fun createArguments(cuisineCategoryId: Int, showTakeAway: Boolean): Bundle {
            return RestaurantsListFragmentArgs.Builder(cuisineCategoryId, showTakeAway).build().toBundle()
        }

        /**
         * For example, newInstance(createArguments(5, true)) gives a fragment whose args carry
         * category 5 with takeaway shown.
         */
        fun newInstance(arguments: Bundle): RestaurantsListFragment {
            return RestaurantsListFragment().apply { setArguments(arguments) }
        }
    }
}
