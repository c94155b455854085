/*
 * Checks a restaurant order with the server and caches the latest answer for each restaurant.
 * checkOrder builds the request params, sends them, and stores each successful response under its
 * restaurant id. getCachedOrder then returns that response without making a request.
 */
package ru.rennovo.client.data.repositories

import io.reactivex.rxjava3.core.Single
import java.io.Serializable
import com.google.gson.annotations.SerializedName
import location.LocationEntity
import logging.Logger
import ru.rennovo.client.model.core.dto.PostData
import ru.rennovo.client.model.dto.CheckOrderResponse
import ru.rennovo.client.network.ObedApi
import ru.rennovo.core.utils.ext.ioToMain

class CheckOrderRepository(
    private val obedApi: ObedApi
) {

    fun checkOrder(
        locationEntity: LocationEntity,
        restaurantId: Int,
        dishes: List<CheckSubOrder>,
        takeaway: Boolean = false,
        dateDelivery: String? = null,
        timeDelivery: Long = 0L,
        startTimeDelivery: String? = null
    ): Single<CheckOrderResponse> {
        // If building the params throws, an empty CheckOrderResponse is returned at once: no
        // request is sent and the cache is left unchanged.
        val params = try {
            CheckOrderParams(
                locationEntity = locationEntity,
                restaurantId = restaurantId,
                dishes = dishes,
                dateDelivery = dateDelivery,
                timeDelivery = timeDelivery,
                startTimeDelivery = startTimeDelivery,
                takeaway = takeaway
            )
        } catch (e: Exception) {
            Logger.tag("CheckOrderRepository").error(e, "request: invalid location params")
            return Single.just(CheckOrderResponse())
        }
        val data = PostData("checkOrder", params)
        return obedApi.checkOrder2("checkOrder", data)
            .doOnSuccess {
                // A newer response for the same restaurant replaces the older one.
                orders[restaurantId] = it
            }.ioToMain()
    }

    /**
     * Null until a checkOrder for that restaurant has succeeded on this instance.
     */
    fun getCachedOrder(restaurantId: Int) = orders[restaurantId]

    data class CheckSubOrder(
        @SerializedName("id_dish")
        private val dishId: Int,
        @SerializedName("dish_count")
        private val dishCount: Int
    ) : Serializable

    /**
     * Though it is declared below the methods, it is initialized during construction like any
     * property, so it exists before checkOrder can run.
     */
    private val orders: MutableMap<Int, CheckOrderResponse> = HashMap()

    /**
     * The location goes to the LocationParams superclass. The other fields are sent under the Gson
     * names shown, with each dish as an id_dish and dish_count pair.
     */
    private data class CheckOrderParams(
        private val locationEntity: LocationEntity,
        @SerializedName("id_restaurant")
        private val restaurantId: Int,
        @SerializedName("dishes")
        private val dishes: List<CheckSubOrder>,
        @SerializedName("date_delivery")
        private val dateDelivery: String?,
        @SerializedName("time_delivery")
        private val timeDelivery: Long,
        @SerializedName("start_time_delivery")
        private val startTimeDelivery: String?,
        @SerializedName("takeaway")
        private val takeaway: Boolean
    ) : PostData.LocationParams(locationEntity)

    companion object
}
