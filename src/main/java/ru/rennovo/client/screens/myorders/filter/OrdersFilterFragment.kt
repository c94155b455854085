/*
 * Shows three checkboxes that edit an orders filter and hands the result back to the caller. The
 * arguments carry the current filter and a ResultReceiver. Once they are bound into
 * OrdersFilterViewModel, restoreState pushes the filter into state, and the collector started in
 * onCreate copies each state onto the checkboxes. OK reads the checkboxes back into applyFilter,
 * which answers through the receiver and leaves the screen; Cancel leaves without sending any
 * answer.
 */
package ru.rennovo.client.screens.myorders.filter

import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.binding.ArgumentsBinder
import app.ui.binding.SettingsBinding
import ru.rennovo.client.R
import ru.rennovo.client.model.orders.OrdersRequestParams
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class OrdersFilterFragment : OrdersFilterFragmentHiltBase<SettingsBinding>() {
    private val viewModel: OrdersFilterViewModel by viewModels()
    private val args: OrdersFilterFragmentArgs by navArgs()

    companion object {
        @JvmStatic
        fun newInstance(
            resultReceiver: ResultReceiver,
            filter: OrdersRequestParams.Filter,
        ): OrdersFilterFragment {
            // Packs the receiver and filter into the same bundle shape that navArgs reads back in
            // this fragment.
            val fragment = OrdersFilterFragment()
            fragment.arguments =
                OrdersFilterFragmentArgs.OrdersFilterFragmentArgsBuilder(resultReceiver, filter)
                    .build().toBundle()
            return fragment
        }
    }

    override val stackType: StackType get() = StackType.ORDERS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection is tied to the STARTED state, which a fragment reaches after onViewCreated,
        // so requireBinding in handleState finds a view.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect { handleState(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must run before restoreState below, which reads the view model's lateinit args and
        // would throw if they were not yet set.
        ArgumentsBinder.bindArguments(args, viewModel)
        super.onViewCreated(view, savedInstanceState)

        with(requireBinding()) {
            cancelButton.setOnClickListener { router.exit() }
            okButton.setOnClickListener { onApplyButtonClick() }
        }

        viewModel.restoreState()
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle(R.string.filter)
        super.updateActionBar(actionBar)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): SettingsBinding = SettingsBinding.inflate(inflater, container, false)

    override fun bottomMenuEnabled(): Boolean = true

    /**
     * notifyBox, vibrateBox and enableBox stand for restaurants, suppliers and card restaurants.
     * onApplyButtonClick must pass them in the same order.
     */
    private fun handleState(state: OrdersFilterUiState) = with(requireBinding()) {
        notifyBox.isChecked = state.showRestaurants
        vibrateBox.isChecked = state.showSuppliers
        enableBox.isChecked = state.showCardRestaurants
    }

    private fun onApplyButtonClick() = with(requireBinding()) {
        viewModel.applyFilter(
            notifyBox.isChecked,
            vibrateBox.isChecked,
            enableBox.isChecked,
        )
    }
}
