/*
 * Places and cancels orders. sendOrder validates the input, picks supplier or restaurant
 * parameters and builds them through the factory. It then posts them and reports SENT on
 * statusSubject. cancelOrder builds supplier parameters from a minimal SendOrderData and a
 * one-item placeholder dish list, posts them and reports DELETED. userAddress is shared state set
 * from outside: it is checked before non-supplier orders and is passed into every parameter build,
 * including cancellation.
 */
package ru.rennovo.client.model

import android.content.Context
import app.cart2.ShoppingCartDishEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.math.BigDecimal
import location.LocationEntity
import logging.Logger
import app.order.params.AbstractOrderParams
import retrofit2.Response
import ru.rennovo.client.R
import ru.rennovo.client.model.core.dto.PostData
import ru.rennovo.client.model.dto.OrderResultResponse
import ru.rennovo.client.model.dto.UserAddressType
import ru.rennovo.client.network.ObedApi
import ru.rennovo.client.screens.order.common.PaymentModel
import ru.rennovo.client.screens.order.common.SendOrderData
import ru.rennovo.client.screens.order.params.OrderParamsFactory
import ru.rennovo.client.screens.order.params.OrderParamsFactory.OrderParamsType

class OrderModel(
    private val obedApi: ObedApi,
    private val orderParamsFactory: OrderParamsFactory
) {
    companion object

    /**
     * Only observers subscribed at the moment of an event receive it. Nothing in this class ever
     * completes or errors the subject.
     */
    val statusSubject = PublishSubject.create<OrderInfo>()

    /**
     * Starts as an empty Address. Every assignment is logged with the new value.
     */
    var userAddress: UserAddressType.Address = UserAddressType.Address()
        set(value) {
            field = value
            Logger.tag("OrderModel").log("userAddress set: new value = %s", value)
        }

    enum class OrderStatus {
        DELETED,
        SENT
    }

    data class OrderInfo(private val status: OrderStatus)

    // Dummy dish list: the cancel request is built with the regular order params.
    private fun placeholderSuborders(): List<ShoppingCartDishEntity> = listOf(
        ShoppingCartDishEntity(
            0,
            0,
            100,
            "Hack",
            null,
            null,
            BigDecimal.ZERO,
            null,
            1,
            "",
            "",
            0,
            ""
        )
    )

    /**
     * Signals failure by throwing IllegalStateException through error(), carrying a user-facing
     * message. The first failed check wins. For example, a non-supplier order with a payment model
     * but an address that is not ready fails on the address check, and its delivery time is never
     * examined. Payment is checked for both kinds of order. Suppliers also need isCanPlaceOrder().
     * Other orders also need a ready address and a non-empty delivery time.
     */
    private fun checkSendEnabled(context: Context, sendOrderData: SendOrderData, isSupplier: Boolean) {
        if (sendOrderData.getPaymentModel() == null)
            error("Выберите способ оплаты")
        if (isSupplier) {
            if (!sendOrderData.isCanPlaceOrder())
                error(context.getString(R.string.suppliers_are_closed))
        } else if (!userAddress.isReady())
            error("Проверьте правильность заполнения данных")
        else if (sendOrderData.getDeliveryTime().isNullOrEmpty())
            error(context.getString(R.string.delivery_interval_unspecified))
    }

    /**
     * Any Exception from the factory is logged and turned into null, which both callers convert
     * into a NullPointerException error. A null delivery date is passed as an empty string.
     */
    private fun buildOrderParams(
        locationEntity: LocationEntity,
        sendOrderData: SendOrderData,
        suborderList: List<ShoppingCartDishEntity>,
        type: OrderParamsType,
        timeIntervalFrom: Int?,
        timeIntervalTo: Int?,
        takeaway: Boolean?,
        actionId: Int?
    ): AbstractOrderParams? = try {
        orderParamsFactory.createOrderParams(
            type,
            locationEntity,
            userAddress,
            sendOrderData.getPaymentModel(),
            suborderList,
            sendOrderData.getComment(),
            sendOrderData.getDeliveryDate().orEmpty(),
            sendOrderData.getDeliveryTimeOffset(),
            sendOrderData.getIdMenu(),
            sendOrderData.getRestaurantId(),
            timeIntervalFrom,
            timeIntervalTo,
            takeaway,
            actionId
        )
    } catch (e: Exception) {
        Logger.tag("OrderModel").d(e, "getAbstractOrderParams failed")
        null
    }

    /**
     * Only the menu id and a personal-account payment model are set. The request uses supplier
     * params with intervals 0 and 0, no takeaway and no action id.
     */
    fun cancelOrder(locationEntity: LocationEntity, menuId: Int): Single<OrderResultResponse> {
        val data = SendOrderData().also {
            it.setIdMenu(menuId)
            it.setPaymentModel(PaymentModel.createPersonalAccountModel())
        }
        val params = buildOrderParams(
            locationEntity,
            data,
            placeholderSuborders(),
            OrderParamsType.SUPPLIER,
            0,
            0,
            null,
            null
        ) ?: return Single.error(NullPointerException("params == null"))

        // DELETED is published in doOnSuccess, so a failed request publishes nothing.
        return obedApi.deleteObedOrder("addObedOrder", PostData("addObedOrder", params))
            .doOnSuccess { statusSubject.onNext(OrderInfo(OrderStatus.DELETED)) }
    }

    fun sendOrder(
        context: Context,
        locationEntity: LocationEntity,
        sendOrderData: SendOrderData,
        suborderList: List<ShoppingCartDishEntity>,
        isSupplier: Boolean,
        takeaway: Boolean,
        timeIntervalFrom: Int?,
        timeIntervalTo: Int?
    ): Observable<Response<OrderResultResponse>> {
        // Validation failures are returned as an error Observable instead of thrown, so callers
        // see them in the stream.
        try {
            checkSendEnabled(context, sendOrderData, isSupplier)
        } catch (e: Throwable) {
            Logger.tag("OrderModel").d(e, "sendOrderRx checkSendEnabled failed")

            return Observable.error(e)
        }
        val method: String
        val params: AbstractOrderParams?
        if (isSupplier) {
            method = "addObedOrder"
            params = buildOrderParams(
                locationEntity,
                sendOrderData,
                suborderList,
                OrderParamsType.SUPPLIER,
                timeIntervalFrom,
                timeIntervalTo,
                null,
                null
            )
        } else {
            method = "addOrder"
            params = buildOrderParams(
                locationEntity,
                sendOrderData,
                suborderList,
                OrderParamsType.RESTAURANT,
                null,
                null,
                takeaway,
                sendOrderData.getActionId()
            )
        }

        // A null here means the factory threw inside buildOrderParams.
        if (params == null) return Observable.error(
            NullPointerException("params == null")
        )

        val postData = PostData(method, params)
        // SENT is published for every emitted Response, whatever its HTTP status, because a
        // Retrofit Response also wraps non-2xx replies.
        return obedApi.addOrder(method, postData).doOnNext {
            statusSubject.onNext(
                OrderInfo(
                    OrderStatus.SENT
                )
            )
        }
    }
}
