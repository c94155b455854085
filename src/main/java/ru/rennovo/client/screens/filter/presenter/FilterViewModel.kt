/*
 * Holds a working copy of the stored filter, updates it from adapter row actions and turns it into
 * adapter rows. The copy starts from filterRepository.getFilter() and is written back only by
 * applyFilter, which then leaves the screen, or by resetFilter, which stores the default.
 * initialLoad subscribes to the cuisine and dish stream, and each emission replaces the cached
 * list and rebuilds the rows. An error also builds rows, just without any new categories. Row
 * edits change only filterData, and the state is republished by buildAdapter, which runs on load,
 * reset and category expansion.
 */
package ru.rennovo.client.screens.filter.presenter

import logging.Logger
import android.os.Bundle
import app.cuisine.CuisineOrDishEntity
import adapter.ActionHandler
import adapter.AdapterItem
import filter.FilterData
import filter.FilterRepository
import io.reactivex.rxjava3.kotlin.subscribeBy
import mvi.StateViewModel
import ru.rennovo.client.screens.filter.presenter.adapter.FilterAdapter.AdapterAction
import ru.rennovo.client.screens.filter.presenter.adapter.delegates.CuisinesAndDishesAdapterItem
import ru.rennovo.client.screens.filter.presenter.adapter.delegates.DeliveryTimeAdapterItem
import ru.rennovo.client.screens.filter.presenter.adapter.delegates.PaymentMethodsAdapterItem
import ru.rennovo.client.screens.filter.presenter.adapter.delegates.SortAdapterItem
import ru.rennovo.client.screens.filter.presenter.adapter.delegates.WorkTimeAdapterItem
import ru.rennovo.core.utils.ext.addAllClearing
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import selection.CuisineSelection
import selection.FreeDeliveryToggle
import com.github.terrakok.cicerone.Router

class FilterViewModel(
    private val router: Router,
    private val filterRepository: FilterRepository,
) :
    StateViewModel<FilterUiState, FilterUiState>(), ActionHandler<AdapterAction> {

    val ready = true

    /**
     * Cache of cuisines and dishes, filled by initialLoad through addAllClearing and read by
     * buildAdapter to make the category chips.
     */
    private val items: MutableList<CuisineOrDishEntity> = mutableListOf()

    /**
     * Working copy of the filter; edits here are not stored until applyFilter or resetFilter calls
     * setFilter.
     */
    private var filterData = filterRepository.getFilter()

    init {
        // The loading flag set here is carried over by buildAdapter, which copies the state and
        // replaces only adapterData.
        state = FilterUiState(loading = true)
    }

    // region ActionHandler

    override fun onAction(adapterItem: AdapterItem, action: AdapterAction, extra: Bundle?) {
        Logger.tag("FilterViewModel").debug(
            "onAdapterItemClicked() called with: adapterItem = %s, action = %s, extra = %s",
            adapterItem,
            action,
            extra,
        )
        // Each branch reads the new value from the row that raised the action, except
        // SORT_CHANGED, which reads it from extra; only CUISINE_OR_DISH_EXPANDED rebuilds the
        // rows.
        when (action) {
            AdapterAction.FREE_DELIVERY_CHANGED -> {
                // The cast throws ClassCastException if the action comes from a different row
                // type.
                adapterItem as DeliveryTimeAdapterItem
                filterData = filterData.copy(freeDelivery = adapterItem.freeDelivery.value)
            }
            AdapterAction.PAYMENT_METHOD_CASH_CHANGED -> {
                adapterItem as PaymentMethodsAdapterItem
                filterData = filterData.copy(paymentCash = adapterItem.paymentCash.value)
            }
            AdapterAction.PAYMENT_METHOD_CARD_TO_COURIER_CHANGED -> {
                adapterItem as PaymentMethodsAdapterItem
                filterData =
                    filterData.copy(paymentCardToCourier = adapterItem.paymentCardToCourier.value)
            }
            AdapterAction.PAYMENT_METHOD_CARD_OBED_CHANGED -> {
                adapterItem as PaymentMethodsAdapterItem
                filterData = filterData.copy(paymentObed = adapterItem.paymentObed.value)
            }
            AdapterAction.PAYMENT_METHOD_CARD_ONLINE_CHANGED -> {
                adapterItem as PaymentMethodsAdapterItem
                filterData =
                    filterData.copy(paymentOnlineCard = adapterItem.paymentOnlineCard.value)
            }
            AdapterAction.SORT_CHANGED -> {
                // A missing or non-Int intValue gives a null sort; buildAdapter then shows the
                // entry whose serverId is null or, if there is none, SortData.DEFAULT.
                val sortData = extra?.get("intValue") as? Int
                filterData = filterData.copy(sort = sortData)
            }
            AdapterAction.WORK_TIME_CHANGED -> {
                adapterItem as WorkTimeAdapterItem
                val value = adapterItem.selectedItem.value
                // The two flags are kept mutually exclusive; any other chip value, including null,
                // leaves both flags as they were.
                when (value) {
                    WorkTimeAdapterItem.WorkTimeChipData.OPENED_NOW -> {
                        filterData = filterData.copy(openedNow = true, opened24Hours = false)
                    }
                    WorkTimeAdapterItem.WorkTimeChipData.OPENED_24_HOURS -> {
                        filterData = filterData.copy(openedNow = false, opened24Hours = true)
                    }
                    else -> {
                    }
                }
            }
            AdapterAction.DELIVERY_TIME_CHANGED -> {
                adapterItem as DeliveryTimeAdapterItem
                val value = adapterItem.selectedItem.value
                // Requires a selected chip: a null selection throws NullPointerException at the
                // !!.
                filterData = filterData.copy(timeDelivery = value!!.value)
            }
            AdapterAction.CUISINE_OR_DISH_CHANGED -> {
                adapterItem as CuisinesAndDishesAdapterItem
                val value = adapterItem.selection.value
                // Stores the row's whole current selection; a null selection throws at the !!.
                filterData = filterData.copy(cuisinesAndDishes = value!!)
            }
            // Expansion leaves filterData unchanged and only republishes rows built from the
            // current filter and cached items.
            AdapterAction.CUISINE_OR_DISH_EXPANDED -> buildAdapter()
        }
    }

    // endregion ActionHandler

    fun initialLoad() {
        // The subscription is added to disposables, and emissions are handled on the main thread,
        // where items and state are changed.
        disposables.add(
            filterRepository.observeCuisinesAndDishes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Logger.tag("FilterViewModel").error(it, "requestCuisinesAndDishes failed")
                        buildAdapter()
                    },
                    onNext = {
                        Logger.tag("FilterViewModel").debug("requestCuisinesAndDishes: onNext %s", it)
                        items.addAllClearing(it, true)
                        buildAdapter()
                    }
                )
        )
    }

    /**
     * Clears both the working copy and the stored filter at once and stays on the screen, with the
     * rows rebuilt from the defaults.
     */
    fun resetFilter() {
        Logger.tag("FilterViewModel").debug("resetFilter() called")
        filterData = FilterData.DEFAULT
        filterRepository.setFilter(FilterData.DEFAULT)
        buildAdapter()
    }

    /**
     * Persists the working copy and closes the screen through the router; the rows are not rebuilt
     * here.
     */
    fun applyFilter() {
        Logger.tag("FilterViewModel").debug("applyFilter: filterData=%s", filterData)
        filterRepository.setFilter(filterData)
        router.exit()
    }

    override fun onCleared() {
        // Drops the cached cuisines before calling the base onCleared.
        items.clear()
        super.onCleared()
    }

    /**
     * UI state and view state are the same type, so the state is passed through unchanged.
     */
    override fun FilterUiState.toViewState(): FilterUiState {
        return this
    }

//region Adapter

    private fun buildAdapter() {
        Logger.tag("FilterViewModel").debug("buildAdapter() called")

        // Rows are added in a fixed order: delivery time, categories when any are cached, work
        // time, sort, then payment methods.
        val adapterData = mutableListOf<AdapterItem>()

        // Delivery time
        val deliveryTime =
            DeliveryTimeAdapterItem.DeliveryTimeChipData.entries
                .find { it.value == filterData.timeDelivery }
                ?: DeliveryTimeAdapterItem.DeliveryTimeChipData.ANY_TIME
        // A timeDelivery that matches no chip is shown as ANY_TIME, while filterData keeps the
        // unmatched value.
        adapterData.add(
            DeliveryTimeAdapterItem(
                freeDelivery = FreeDeliveryToggle.of(filterData.freeDelivery),
                selectedItem = CuisineSelection.of(deliveryTime),
                chips = DeliveryTimeAdapterItem.DeliveryTimeChipData.entries
            )
        )

        // Categories
        val categoryItems = items.map {
            CuisinesAndDishesAdapterItem.CuisinesAndDishesChipData(it.cuisineOrDishName, it.cuisineOrDishId)
        }
        // The selection comes from the stored cuisinesAndDishes even when there are no chips to
        // show it.
        val categoriesSelection = CuisineSelection(filterData.cuisinesAndDishes)

        // With an empty cache, for example after an error before any emission, the category row is
        // left out entirely.
        if (categoryItems.isNotEmpty()) {
            adapterData.add(
                CuisinesAndDishesAdapterItem(
                    selection = categoriesSelection,
                    chips = categoryItems
                )
            )
        }

        // Work time
        val workTime = when {
            // Example: opened24Hours=true and openedNow=false select OPENED_24_HOURS; both true or
            // both false select no chip (null).
            filterData.opened24Hours && !filterData.openedNow -> WorkTimeAdapterItem.WorkTimeChipData.OPENED_24_HOURS
            !filterData.opened24Hours && filterData.openedNow -> WorkTimeAdapterItem.WorkTimeChipData.OPENED_NOW
            else -> null
        }

        adapterData.add(
            WorkTimeAdapterItem(
                selectedItem = CuisineSelection(workTime),
                chips = WorkTimeAdapterItem.WorkTimeChipData.entries
            )
        )

        // Sorting
        val sortData = SortAdapterItem.SortData.entries.find { it.serverId == filterData.sort }
            ?: SortAdapterItem.SortData.DEFAULT
        adapterData.add(
            SortAdapterItem(
                selectedItem = CuisineSelection.of(sortData)
            )
        )

        // Payment Methods
        adapterData.add(
            PaymentMethodsAdapterItem(
                paymentOnlineCard = FreeDeliveryToggle.of(filterData.paymentOnlineCard),
                paymentObed = FreeDeliveryToggle.of(filterData.paymentObed),
                paymentCardToCourier = FreeDeliveryToggle.of(filterData.paymentCardToCourier),
                paymentCash = FreeDeliveryToggle.of(filterData.paymentCash)
            )
        )

        // Replaces only adapterData, so loading and errorMessage keep their current values.
        state = state.copy(adapterData = adapterData)
    }

//endregion Adapter

    companion object {
        const val LIMIT = 8
    }
}
