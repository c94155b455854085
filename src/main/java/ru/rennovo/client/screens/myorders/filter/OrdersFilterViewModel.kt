/*
 * Holds the filter screen's state, which restoreState fills from the bound arguments. On apply, it
 * returns an edited copy of the incoming filter to the caller.
 */
package ru.rennovo.client.screens.myorders.filter

import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.Router
import ru.rennovo.core.arguments.binder.Arguments
import mvi.StateViewModel

class OrdersFilterViewModel(
    private val router: Router,
) : StateViewModel<OrdersFilterUiState, OrdersFilterUiState>() {
    @Arguments
    private lateinit var args: OrdersFilterFragmentArgs

    init {
        setState(OrdersFilterUiState(loading = true))
    }

    override fun OrdersFilterUiState.toViewState(): OrdersFilterUiState = this

    fun applyFilter(
        restaurantChecked: Boolean,
        supplierChecked: Boolean,
        cardChecked: Boolean,
    ) {
        // The arguments are positional, so they bind by Filter's parameter order. Any fields not
        // passed keep their incoming values.
        val filter = args.filter.copy(
            supplierChecked,
            restaurantChecked,
            cardChecked,
        )

        // The caller receives result code 1, with the filter under the key resultValue.
        args.resultReceiver.send(1, bundleOf("resultValue" to filter))
        router.exit()
    }

    fun restoreState() = setState(
        currentState.copy(
            loading = false,
            showRestaurants = args.filter.isRestaurant,
            showSuppliers = args.filter.isSupplier,
            showCardRestaurants = args.filter.isExtra,
        )
    )
}
