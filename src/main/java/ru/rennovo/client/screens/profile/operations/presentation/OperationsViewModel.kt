/*
 * Drives the profile operations list. It loads operations through the list interactor, groups the
 * paged operations by date into adapter rows, and publishes them as OperationsUiState. Error
 * messages go out separately as side effects. It registers itself as pagedData's data provider, so
 * pagedData calls back requestNextPage and totalCount. A first-page load resets pagedData, while a
 * next-page load keeps the rows already shown. Clicks on viewable rows open order details through
 * the router.
 */
package ru.rennovo.client.screens.profile.operations.presentation

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterItem
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.math.BigDecimal
import logging.Logger
import mvi.StateViewModel
import com.github.terrakok.cicerone.Router
import app.operation.OperationModel
import app.paging.PagedData
import ru.rennovo.client.R
import ru.rennovo.client.common.adapter.LoadingAdapterItem
import ru.rennovo.client.model.enums.Reference
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.screens.profile.operations.presentation.adapter.delegates.OperationAdapterItem
import ru.rennovo.client.screens.profile.operations.presentation.adapter.delegates.OperationDateAdapterItem
import ru.rennovo.core.utils.ext.formatSignedCurrency
import ru.rennovo.core.utils.ext.isNotLastIndex
import usecase.GetOperations
import usecase.GetOperationsCount
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.core.utils.ext.ioToMain

class OperationsViewModel(
    private val context: Context,
    private val router: Router,
    private val getOperationsListInteractor: GetOperations,
    private val getOperationsSizeInteractor: GetOperationsCount,
    private val pagedData: PagedData<OperationModel>
) : StateViewModel<OperationsUiState, OperationsUiState>(), PagedData.DataProvider {

    /**
     * Order matters: the provider is set before the first load so pagedData can call back into
     * this instance, and the loading flag is shown before the request starts.
     */
    init {
        pagedData.setDataProvider(this)
        setState(OperationsUiState(loading = true))
        loadData(false)
    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        pagedData.attachToRecyclerView(recyclerView)
    }

    private fun toAdapterItem(operation: OperationModel, isDivider: Boolean): OperationAdapterItem =
        with(operation) {
            val priceStr = price.formatSignedCurrency()
            // A row is viewable only with an order id and type 7 or 1. For example, orderId 42
            // with type 7 gives true, while type 3 or a null orderId gives false.
            val canView = orderId != null && (type == 7 || type == 1)
            // The test is strictly greater than zero, so a zero price counts as OUTCOME and is
            // shown red with the sent arrow. A price of 150 gives INCOME in green.
            val operationType =
                if (price > BigDecimal.ZERO) OperationAdapterItem.OperationType.INCOME else OperationAdapterItem.OperationType.OUTCOME
            val (color, imageRes) = when (operationType) {
                OperationAdapterItem.OperationType.INCOME -> ContextCompat.getColor(context, R.color.green) to R.drawable.ic_arrow_received
                OperationAdapterItem.OperationType.OUTCOME -> ContextCompat.getColor(context, R.color.red) to R.drawable.ic_arrow_sent
            }

            OperationAdapterItem(
                operation.id, operation.orderId, operation.orderType,
                text, description, priceStr, color, imageRes,
                operation.operationDateTime.time,
                "",
                canView, isDivider
            )
        }

    /**
     * Rebuilds every row from pagedData.data, not from the list just loaded. It then clears
     * loading and keeps the error and empty flags from currentState.
     */
    private fun rebuildItems() {
        val operations = pagedData.data
        val allItems = mutableListOf<AdapterItem>()

        // группируем операции по дате
        val groups = linkedMapOf<String, MutableList<OperationModel>>()
        // linkedMapOf keeps dates in first-seen order and gathers operations that are not next to
        // each other under one header. Dates A, B, A give header A with the first and third
        // operations, then header B with the second.
        for (op in operations) {
            val dateKey = op.operationDateTime.date
            groups.getOrPut(dateKey) { mutableListOf() }.add(op)
        }

        // добавляем операции сгруппировав по дате
        for ((date, ops) in groups) {
            allItems.add(OperationDateAdapterItem(date))
            // The divider flag is judged by the index within its own date group, not within the
            // whole list.
            ops.forEachIndexed { idx, model ->
                allItems.add(toAdapterItem(model, ops.isNotLastIndex(idx)))
            }
        }

        // A trailing loading row is added only while pagedData reports further pages.
        if (pagedData.hasMorePages()) {
            allItems.add(LoadingAdapterItem(true))
        }
        setState(currentState.copy(loading = false, adapterData = allItems))
    }

    /**
     * A first-page load shows the loading flag and resets pagedData before the request. A
     * next-page load leaves the current rows and the loading flag as they are. Both clear the
     * error and empty flags.
     */
    fun loadData(nextPage: Boolean) {
        setState(
            if (nextPage) {
                currentState.copy(showErrorLayout = false, showEmptyLayout = false)
            } else {
                currentState.copy(loading = true, showErrorLayout = false, showEmptyLayout = false)
            }
        )
        if (!nextPage) {
            pagedData.reset()
        }
        addTo(
            getOperationsListInteractor.invoke().ioToMain()
                .subscribeBy(
                    {
                        Logger.tag(TAG).error(it, "loadData failed")
                        // A fresh state replaces the current one, which drops any rows already
                        // shown and the loading flag.
                        setState(OperationsUiState(showErrorLayout = true))
                        stateChannel.tryEmit(ErrorSideEffect(context.getString(R.string.error_some_error)))
                    },
                    { operations ->
                        Logger.tag(TAG).debug("loadData success, size=%s", operations.size)
                        // The returned list is only checked for emptiness. An empty result
                        // replaces the state with the empty layout and no rows.
                        if (operations.isEmpty()) {
                            setState(OperationsUiState(showEmptyLayout = true))
                        } else {
                            rebuildItems()
                        }
                    }
                )
        )
    }

    /**
     * The state is exposed as it is, with no separate view-state mapping.
     */
    override fun OperationsUiState.toViewState(): OperationsUiState = this

    fun onItemClick(item: OperationAdapterItem) {
        Logger.tag(TAG).debug("onAdapterItemClick() called with: item = %s", item)
        // Rows that are not viewable ignore clicks. A null orderType is looked up as an empty
        // server id, and if no OrderType matches, an error message is emitted instead of
        // navigating.
        if (item.canView) {
            val type = Reference.findByServerId(
                Reference.OrderType::class.java,
                item.orderType ?: ""
            )
            if (type != null) {
                // canView is only true when orderId was non-null in toAdapterItem, so
                // requireNotNull holds for rows built there.
                router.navigateTo(
                    Screens.orderDetailsScreen(
                        requireNotNull(item.orderId),
                        type,
                        item.restaurantName
                    )
                )
            } else {
                stateChannel.tryEmit(ErrorSideEffect(context.getString(R.string.restaurants_not_found)))
            }
        }
    }

    override fun dispose() {
        // Resets pagedData before the base disposal, as a first-page load also does.
        pagedData.reset()
        super.dispose()
    }

    /**
     * Read by pagedData. Each read calls the count interactor again, and nothing is cached.
     */
    override val totalCount: Int get() = getOperationsSizeInteractor.invoke()

    /**
     * This paging callback loads without a reset or the loading flag, so the rows stay on screen.
     */
    override fun requestNextPage() {
        loadData(true)
    }

    companion object {
        private const val TAG = "OperationsViewModel"
    }
}
