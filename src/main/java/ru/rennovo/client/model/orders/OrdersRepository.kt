/*
 * Fetches the user's orders and one order's details through ObedApi, and caches the last result of
 * each in read-only properties. fetchOrders builds its request from the current filter. The caches
 * are set only when the returned stream is subscribed and emits.
 */
package ru.rennovo.client.model.orders

import app.order.OrderRequestParams

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import ru.rennovo.client.model.core.dto.PostData
import ru.rennovo.client.model.dto.MyOrdersResponse
import ru.rennovo.client.model.dto.OrderDetailsResponse
import ru.rennovo.client.model.enums.Reference
import ru.rennovo.client.network.ObedApi
import ru.rennovo.core.utils.ext.toObservable
import ru.rennovo.core.utils.ext.toSingle

class OrdersRepository(private val obedApi: ObedApi) {
    var myOrders: MyOrdersResponse? = null
        private set

    var orderDetails: OrderDetailsResponse? = null
        private set

    var filter = OrdersRequestParams.Filter()

    fun fetchOrders(): Observable<MyOrdersResponse> {
        val params = OrdersRequestParams(filter = filter)
        // Page 1 with 3000 items overrides the 30-item default, so the whole list arrives in one
        // response.
        params.currentPage = 1
        params.pageSize = 3000

        val postData = PostData("getOrders", params)

        return obedApi.getUserOrders("getOrders", postData)
            .toObservable()
            .doOnNext { this.myOrders = it }
    }

    fun fetchOrderDetails(id: Int, type: Reference.OrderType): Single<OrderDetailsResponse> {
        // No method name is passed here, unlike the "getOrders" request above.
        return obedApi.getOrderInfo(
            PostData(
                null, OrderRequestParams(id, type.getServerId())
            )
        ).toSingle()
            .doOnSuccess { this.orderDetails = it }
    }
}
