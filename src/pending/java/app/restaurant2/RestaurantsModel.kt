package app.restaurant2

import logging.Logger
import app.filter.FilterData
import app.location.LocationEntity

import io.reactivex.rxjava3.core.p_2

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
    ): p_2<RestaurantsResponse> {
        val params: RestaurantsParams
        // A failure in create is returned as an error stream rather than thrown, so callers see it
        // in onError.
        try {
            params = RestaurantsParams.create(cuisineId, locationEntity, filterData.copy())
        } catch (e: Throwable) {
            Logger.tag("RestaurantsModel").d(e, "requestCuisines: invalid location params")
            return p_2.error(e)
        }
        val postData = PostData(null, params)
        return obedApi.getRestaurantsList(postData)
            .doOnNext { this.restaurant = it }
    }
}
