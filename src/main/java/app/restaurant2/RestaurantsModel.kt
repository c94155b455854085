/*
 * Fetches the restaurant list for a cuisine. It builds RestaurantsParams from the location and a
 * copy of the filters, wraps them in PostData and calls the API. Each emitted response is kept in
 * restaurant.
 */
package app.restaurant2

import logging.Logger
import filter.FilterData
import location.LocationEntity

import io.reactivex.rxjava3.core.Observable

import ru.rennovo.client.model.core.dto.PostData
import ru.rennovo.client.model.dto.restaurant.RestaurantsResponse
import ru.rennovo.client.network.ObedApi

class RestaurantsModel(
    private val obedApi: ObedApi,
) {
    val cache = DataHolder()
    var restaurant: RestaurantsResponse? = null
        private set

    fun requestCuisines(
        locationEntity: LocationEntity,
        filterData: FilterData,
        cuisineId: Int,
    ): Observable<RestaurantsResponse> {
        val params: RestaurantsParams
        // If building the params throws, the failure is logged and returned as an error Observable
        // rather than thrown to the caller.
        try {
            params = RestaurantsParams.create(cuisineId, locationEntity, filterData.copy())
        } catch (e: Throwable) {
            Logger.tag("RestaurantsModel").d(e, "requestCuisines: invalid location params")
            return Observable.error(e)
        }
        val postData = PostData(null, params)
        return obedApi.getRestaurantsList(postData)
            .doOnNext { this.restaurant = it }
    }
}
