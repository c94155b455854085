/*
 * Sends a check request for a cart before an order is placed. Each cart dish is reduced to an id
 * and count pair. That list goes into one parameter object together with the restaurant, delivery
 * date and time, start time, takeaway flag and location. The object is wrapped in a PostData under
 * the "checkOrder" method and posted through the app-wide API component. The response comes back
 * as an Observable passed through ioToMain().
 */
package ru.rennovo.client.model

import app.cart2.ShoppingCartDishEntity
import io.reactivex.rxjava3.core.Observable
import java.io.Serializable
import com.google.gson.annotations.SerializedName
import location.LocationEntity
import logging.Logger
import ru.rennovo.client.App
import ru.rennovo.client.model.core.dto.PostData
import ru.rennovo.client.model.dto.ControlOrderResponse
import ru.rennovo.core.utils.ext.ioToMain

@Deprecated("")
class ControlOrderModel {
    companion object

    /**
     * Keeps only dishId and dishCount from each cart entry, in the cart's order, so an empty cart
     * yields an empty dish list.
     */
    private fun toCheckSubOrders(suborders: List<ShoppingCartDishEntity>) = suborders.map {
        CheckSubOrder(
            it.dishId,
            it.dishCount
        )
    }

    fun checkOrder2(
        locationEntity: LocationEntity,
        idRestaurant: Int,
        suborderList: List<ShoppingCartDishEntity>,
        dateDelivery: String,
        timeDelivery: Int,
        startTimeDelivery: String?,
        takeaway: Boolean
    ): Observable<ControlOrderResponse> {

        // If building the params throws any Exception, the error is logged and an empty Observable
        // is returned. Subscribers then get completion with no item and no error.
        val params = try {
            ControlOrderParams(
                locationEntity,
                idRestaurant,
                toCheckSubOrders(suborderList),
                dateDelivery,
                timeDelivery,
                startTimeDelivery,
                takeaway
            )
        } catch (e: Exception) {
            Logger.tag("ControlOrderModel").d(e, "request: invalid location params")
            return Observable.empty()
        }

        val data = PostData("checkOrder", params)

        // The same method name goes both into the request body and into the API call's first
        // argument.
        return App.component.obedApi().checkOrder("checkOrder", data).ioToMain()
    }

    private data class ControlOrderParams(
        @Transient private val locationEntity: LocationEntity,
        @SerializedName("id_restaurant") private val restaurantId: Int,
        @SerializedName("dishes") private val dishes: List<CheckSubOrder>?,
        @SerializedName("date_delivery") private val dateDelivery: String?,
        @SerializedName("time_delivery") private val timeDelivery: Int,
        @SerializedName("start_time_delivery") private val startTimeDelivery: String?,
        @SerializedName("takeaway") private val takeaway: Boolean
    ) : PostData.LocationParams(locationEntity)

    /**
     * One dish line of the check request, serialized as id_dish and dish_count.
     */
    data class CheckSubOrder(
        @SerializedName("id_dish") private val dishId: Int,
        @SerializedName("dish_count") private val dishCount: Int
    ) : Serializable
}
