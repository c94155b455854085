/*
 * Shows the details of one order as a list screen. In onCreate the navigation arguments are bound
 * into the view model, loading starts, and each state the view model emits while the fragment is
 * started goes to handleState. handleState turns that state into the progress overlay, the toolbar
 * title, the adapter items and one-shot messages. The adapter is built lazily around the view
 * model and attached to the recycler view in onViewCreated.
 */
package ru.rennovo.client.screens.myorders.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.binding.ArgumentsBinder
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ListScreenBinding3
import logging.Logger
import errors.ErrorMessage
import ru.rennovo.client.helpers.RecyclerViewHelper
import ru.rennovo.client.interfaces.Messages
import ru.rennovo.client.model.enums.Reference
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.screens.myorders.details.adapter.OrderDetailsAdapter
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import mainthread.MainThreadChecker

@AndroidEntryPoint
@Keep
class OrderDetailsFragment : OrderDetailsFragmentHiltBase<ListScreenBinding3>() {

    private val args:OrderDetailsFragmentArgs by navArgs()
    private val viewModel by viewModels<OrderDetailsViewModel>()
    /**
     * Created on first use and then kept for the fragment's lifetime, so a recreated view reuses
     * the same adapter.
     */
    private val adapter:OrderDetailsAdapter by lazyNone { OrderDetailsAdapter(viewModel) }

    override val stackType: StackType get() = StackType.ORDERS
    override fun bottomMenuEnabled():Boolean = true

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ListScreenBinding3 = ListScreenBinding3.inflate(inflater,container,false)

    companion object {
        private const val TAG = "OrderDetailsFragment"

        // Packs id, type and restaurantName into the same argument bundle that navArgs reads, so a
        // fragment built here gets the same args as one reached by navigation.
        @JvmStatic
        fun newInstance(id:Int, type: Reference.OrderType, restaurantName:String): OrderDetailsFragment =
            OrderDetailsFragment().apply {
                arguments = OrderDetailsFragmentArgs
                    .OrderDetailsFragmentArgsBuilder(
                        id,
                        type,
                        restaurantName
                    ).build()
                    .toBundle()
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before loadData, so the view model holds the arguments when loading begins.
        ArgumentsBinder.bindArguments(args,viewModel)
        viewModel.loadData()

        // Started in onCreate, but collection is tied to the STARTED lifecycle state rather than
        // to the view.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect {
                handleState(it)
            }
        }
    }

    private fun handleState(state: OrderDetailsUiState) {
        MainThreadChecker.checkOnMainThread()

        Logger.tag(TAG).d("handleState() called with: state = %s", state)

        if (state.loading) {
            showFullScreenProgress(requireBinding().myOrdersProgressContainer)
        } else {
            hideFullScreenProgress()
        }
        toolbar?.title = state.title
        adapter.setItems(state.adapterData)

        with(ErrorMessage) {
            applyOnceIfNotConsumed(state.successMessage) {
                showMessage(this, Messages.MessageType.TYPE_SUCCESS)
            }
            applyOnceIfNotConsumed(state.errorMessage) {
                showErrorMessage(this)
            }
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RecyclerViewHelper.configure(requireBinding().myOrdersRecyclerView, adapter, true)
        // Zero add and remove durations stop list items from animating each time a new state
        // replaces the items.
        requireBinding().myOrdersRecyclerView.itemAnimator?.addDuration = 0
        requireBinding().myOrdersRecyclerView.itemAnimator?.removeDuration = 0

    }

    override fun updateActionBar(actionBar: ActionBar) {
        // The restaurant name from the arguments is the first title; handleState later sets the
        // toolbar title from state.title.
        actionBar.title = args.restaurantName
        super.updateActionBar(actionBar)
    }
}
