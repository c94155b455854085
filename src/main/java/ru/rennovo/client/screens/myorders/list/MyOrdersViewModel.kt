/*
 * Runs the my-orders list screen by showing locally cached orders first and then refreshing them
 * from the server. A load reads a page from the cache DAO into the shared `pager`, fetches fresh
 * orders, merges them into the cache, resets the pager and rereads the first page. It then fetches
 * group orders. Each step writes to the immutable UI `state` through `copy`, and
 * `adapterDataSource` is rebuilt from the same `pager`. Order status changes, a cancelled group
 * order and a filter chosen on the filter screen all restart the load as a user refresh.
 */
package ru.rennovo.client.screens.myorders.list

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import androidx.recyclerview.widget.RecyclerView
import app.order2.MyOrderEntity
import diff.CacheMerger
import ru.starksoft.differ.adapter.OnClickListener as DifferClickListener
import event.ConsumableEvent
import errors.ErrorMessage
import util.PriceFormatter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import viewmodels.CourierViewModel
import viewmodels.OrderViewModel
import mappers.GroupOrderItemMapper
import mvi.StateViewModel
import app.paging.PagedData
import dialer.dial
import com.github.terrakok.cicerone.Router
import ru.rennovo.client.R
import ru.rennovo.client.model.GroupOrderModel
import ru.rennovo.client.model.GroupOrderModel2
import ru.rennovo.client.model.OrderModel
import ru.rennovo.client.model.dto.GroupOrderListResponse
import ru.rennovo.client.model.dto.MyOrdersResponse
import ru.rennovo.client.model.enums.Reference
import ru.rennovo.client.model.orders.OrdersRepository
import ru.rennovo.client.model.orders.OrdersRequestParams
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.persistence.room.PagedItemDao
import ru.rennovo.client.screens.myorders.list.MyOrdersUiState.LoadingType
import ru.rennovo.client.screens.myorders.list.adapter.MyOrdersAdapterDataSource
import ru.rennovo.core.utils.ext.ioToMain
import ru.starksoft.differ.adapter.viewmodel.ViewModel
import timber.log.Timber
import java.util.concurrent.TimeUnit
import mainthread.MainThreadChecker

class MyOrdersViewModel(
    private val context: Context,
    private val router: Router,
    private val orderModel: OrderModel,
    private val groupOrderModel2: GroupOrderModel2,
    private val myOrdersCacheDao: PagedItemDao,
    private val myOrdersModel: OrdersRepository,
    private val groupOrderListModel: GroupOrderModel,
) : StateViewModel<MyOrdersUiState, MyOrdersUiState>(), DifferClickListener, PagedData.DataProvider {


    /**
     * The page size is 50; this view model acts as the pager's data provider through `totalCount`
     * and `requestNextPage`.
     */
    private val pager = PagedData<MyOrderEntity>(this, 50)


    /**
     * Reads items from the same `pager`, so it has to be told to rebuild after the pager's data
     * changes.
     */
    val adapterDataSource = MyOrdersAdapterDataSource(pager)

    init {
        // The first load starts with a full-screen loader; later loads may switch to the swipe
        // indicator.
        state = MyOrdersUiState(loadingType = LoadingType.FULLSCREEN)
        // Every status emission triggers a full reload marked as user-initiated, so the swipe
        // indicator is shown instead of the full-screen loader.
        orderModel.statusSubject.ioToMain().subscribeBy(onNext = { loadData(true) }).addTo()
        loadData()
    }

    /**
     * A null response or two empty group-order lists hides the invite card. Otherwise "other"
     * orders are listed before staff orders, with the mapper flag set to true only for staff
     * orders.
     */
    private fun updateGroupOrders(restaurants: GroupOrderListResponse?) {

        val groupOrders = restaurants?.restaurants ?: kotlin.run {
            state = state.copy(manageOrderInviteCard = false)
            return
        }
        if (groupOrders.otherGroupOrders.isEmpty() && groupOrders.staffGroupOrders.isEmpty()) {
            state = state.copy( manageOrderInviteCard = false)
            return
        }

        val list = buildList {
            groupOrders.otherGroupOrders.forEach {
                add(GroupOrderItemMapper.map(it, false))
            }
            groupOrders.staffGroupOrders.forEach {
                add(GroupOrderItemMapper.map(it, true))
            }
        }
        state = state.copy(
            manageOrderInviteCard = list.isNotEmpty(),
            groupOrderItemViewModels = list,
        )
    }

    /**
     * Reads one page from the cache, starting at the number of items already loaded. For example,
     * 0 after a reset and 50 after one full page. The page is appended to the pager as a side
     * effect.
     */
    private fun loadCachedOrders() = myOrdersCacheDao.observePage(pager.loadedItemCount, pager.perPage)
        .doOnSuccess { pager.addData(it) }
        .subscribeOn(Schedulers.io())

    private fun fetchGroupOrderList(): Single<GroupOrderListResponse> =
        groupOrderListModel.loadGroupOrders()

    private fun fetchMyOrders(): Single<List<MyOrderEntity>> {
        // The result is not the server list but the first cached page after the merge. The server
        // data reaches the pager only through the cache.
        return myOrdersModel.fetchOrders()
            .delay(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { response -> toOrderItems(response) }
            .doOnNext { orders ->
                MainThreadChecker.checkNotOnMainThread()
                // The `!!` turns a null merge result into an error, which fails the whole chain
                // and ends in the `onError` branch of `loadData`.
                myOrdersCacheDao.applyDiff(
                    CacheMerger.merge(items = myOrdersCacheDao.getAll(), newData = orders)!!
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .firstOrError()
            .flatMap {
                // The reset makes the next cache read start again at offset zero, so merged data
                // replaces the earlier page instead of being appended to it.
                pager.reset()
                loadCachedOrders()
            }
    }

    private fun toOrderItems(response: MyOrdersResponse): List<MyOrderEntity> {
        MainThreadChecker.checkNotOnMainThread()
        // Must run off the main thread. The local `id` is always 0 here, while `orderId` keeps the
        // server order id.
        return response.historyOrders.map { order ->
            val id = order.id
            val restaurantName = order.restaurantName
            val status = PriceFormatter.capitalize(order.status.statusMessage)
            val statusCode = order.status.statusCode
            val orderType = order.orderType
            val orderSum = order.sumOrder
            val orderDeliveryTime = order.deliveryDate
            MyOrderEntity(
                id = 0,
                orderId = id,
                restaurantName = restaurantName,
                status = status,
                statusCode = statusCode,
                orderType = orderType,
                orderSum = orderSum,
                orderDeliveryTime = orderDeliveryTime
            )
        }
    }

    private fun openOrderDetails(id: Int, type: String, restaurantName: String) {
        // An order type string that maps to no known type shows an error message and does not
        // navigate.
        val orderType: Reference.OrderType? = Reference.findByServerId(Reference.OrderType::class.java, type)
        if (orderType == null) {
            state = state.copy(
                errorMessage = ErrorMessage(context.getString(
                    R.string.unable_to_navigate_wrong_order_type)))
            return
        }
        router.navigateTo(
            Screens.orderDetailsScreen(
                    id = id,
                    type = orderType,
                    restaurantName = restaurantName,
                )
        )
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        pager.attachToRecyclerView(recyclerView)
    }

    fun cancelGroupOrder(orderId: Int) {
        Timber.Forest.tag(TAG).i("cancelGroupOrder() called with: orderId = %s", orderId)
        // On success the list is reloaded whatever the returned Boolean is; failures are only
        // logged.
        groupOrderModel2.cancelGroupOrder(orderId).ioToMain()
            .subscribeBy(
                onError = { e -> Timber.Forest.tag(TAG).e(e, "cancelGroupOrder failed") },
                onSuccess = { r: Boolean ->
                    Timber.Forest.tag(TAG).i("cancelGroupOrder: r = %s", r)
                    loadData(fromUser = true)
                }
            )
            .addTo()
    }

    /**
     * The DAO is queried each time this is read, so the total follows the current cache contents.
     */
    override val totalCount get() = myOrdersCacheDao.getCount()

    fun loadData(fromUser: Boolean = false) {
        Timber.Forest.tag(TAG).i("loadData() called with: fromUser = %s", fromUser)
        // Every load starts again from the first cached page.
        pager.reset()
        if (fromUser) {
            state = state.copy(loadingType = LoadingType.SWIPE_LAYOUT)
        }
        // The combined steps run in this order: cache page, 300 ms delay, server fetch and merge,
        // first page reread, adapter rebuild, group orders.
        loadCachedOrders()
            .delay(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // Cached orders are shown first, then refreshed from the server
                MainThreadChecker.checkOnMainThread()
                // On a non-user load with cached data already shown, the full-screen loader is
                // replaced by the swipe indicator so the cached list stays visible.
                if (it.isNotEmpty() && !fromUser) {
                    state = state.copy(loadingType = LoadingType.SWIPE_LAYOUT)
                }
                fetchMyOrders()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { orders ->
                MainThreadChecker.checkOnMainThread()
                // `orders` is the reread first cache page, so the empty stub reflects the merged
                // cache and not the raw server response.
                val isEmpty = orders.isEmpty()
                adapterDataSource.requestRebuild()
                state = state.copy(manageNoOrdersStub = isEmpty)
            }
            .flatMap { fetchGroupOrderList() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e ->
                    Timber.Forest.tag(TAG).e(e, "loadData failed")
                    state = state.copy(
                        loadingType = LoadingType.NONE,
                        showRetry = ConsumableEvent.create()
                    )
                },
                onSuccess = { orders ->
                    MainThreadChecker.checkOnMainThread()
                    state = state.copy(loadingType = LoadingType.NONE)
                    updateGroupOrders(orders)
                }
            )
            .addTo()
    }

    /**
     * Paging reads only from the local cache. It does not call the server, and it appends to the
     * pager at its current offset.
     */
    override fun requestNextPage() {
        loadCachedOrders().ioToMain()
            .subscribeBy(
                onError = { e -> Timber.Forest.tag(TAG).e(e, "loadNextPage failed") },
                onSuccess = {
                    Timber.Forest.tag(TAG).i("loadNextPage: success")
                    adapterDataSource.requestRebuild()
                }
            ).addTo()
    }


    /**
     * The UI state is used directly as the view state.
     */
    override fun MyOrdersUiState.toViewState(): MyOrdersUiState {
        return this
    }

    /**
     * Passes the repository's current filter and a receiver for the chosen one. Always returns
     * true.
     */
    fun openOrdersFilter(): Boolean {
        router.navigateTo(
                Screens.ordersFilterScreen(
                        resultReceiver = MyResultReceiver(this),
                        filter = myOrdersModel.filter
                )
        )
        return true
    }

    @Suppress("DEPRECATION")
    private class MyResultReceiver(private val viewModel: MyOrdersViewModel) : ResultReceiver(null) {

        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            super.onReceiveResult(resultCode, resultData)
            // Only result code 1 is handled. The filter is read from "resultValue", using the
            // typed `getSerializable` on API 33 and later, and a missing filter is ignored.
            if (resultCode == 1) {
                @Suppress("DEPRECATION")
                val selectedFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    resultData.getSerializable(
                        "resultValue",
                        OrdersRequestParams.Filter::class.java
                    )
                } else {
                    resultData.getSerializable("resultValue") as OrdersRequestParams.Filter?
                }
                if (selectedFilter != null) {
                    with(viewModel){
                        // The filter is set before `loadData` so that the fetch uses it.
                        pager.reset()
                        myOrdersModel.filter = selectedFilter
                        loadData(true)
                    }
                }
            }
        }

    }

    /**
     * Returns true for the three handled actions and for REPORT, which does nothing here, and
     * false for any other action.
     */
    override fun onClick(position: Int, viewModel: ViewModel, action: Int, extra: Bundle): Boolean {
        Timber.Forest.tag(TAG).i(
            "onClick() called with: position = %s, viewModel = %s, action = %s, extra = %s",
            position,
            viewModel,
            action,
            extra
        )
        if (action == MyOrdersAdapterDataSource.OnClickAction.OPEN_DETAILS.actionResId) {
            // OPEN_DETAILS is expected only from OrderViewModel; any other type throws
            // ClassCastException.
            viewModel as OrderViewModel
            openOrderDetails(viewModel.id, viewModel.orderType, viewModel.restaurantName)
            return true
        }
        else if (action == MyOrdersAdapterDataSource.OnClickAction.CALL_THE_COURIER.actionResId) {
            // Any view model type other than `CourierViewModel` throws `ClassCastException`.
            val phoneNumber = (viewModel as CourierViewModel).courierPhone
            dial(context, phoneNumber)
            return true
        }
        else if (action == MyOrdersAdapterDataSource.OnClickAction.OPEN_OBED_DETAILS.actionResId) {
            viewModel as CourierViewModel
            // Only orders already loaded into the pager can be found. If there is no match nothing
            // happens, but the click is still reported as handled.
            pager.data.find { it.orderId == viewModel.orderId }?.let { order ->
                openOrderDetails(order.orderId, order.orderType, order.restaurantName)
            }
            return true
        }
        return action == MyOrdersAdapterDataSource.OnClickAction.REPORT.actionResId
    }

    companion object {

        /**
         * Tag for every log line written by this view model.
         */
        private const val TAG = "MyOrdersViewModel"

    }

}
