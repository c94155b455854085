/*
 * Loads a restaurant's menu through ObedApi and caches the latest response in memory.
 * loadRestaurantMenu stores each emitted response, getRestaurantMenu and getMenuList read that
 * cache, and clearRestaurantMenu resets it, so the readers see real data only after a load has
 * emitted.
 */
package ru.rennovo.client.model

import timber.log.Timber

import io.reactivex.rxjava3.core.Observable
import location.EmptyLocationEntity
import location.LocationEntity
import ru.rennovo.client.model.core.dto.PostData
import ru.rennovo.client.model.dto.menu.Menu
import ru.rennovo.client.model.dto.menu.RestaurantMenuResponse
import ru.rennovo.client.network.ObedApi
import com.google.gson.annotations.SerializedName
class RestaurantMenuModel
constructor(
    private val obedApi: ObedApi
) {

    companion object {
        const val CACHE_SIZE = 8
    }

    // Null until a load emits, and null again after clearRestaurantMenu.
    private var restaurantMenu: RestaurantMenuResponse? = null

    fun loadRestaurantMenu(
        locationEntity: LocationEntity,
        restaurantId: Int,
        cuisineId: Int,
        groupOrderId: Int
    ): Observable<RestaurantMenuResponse> {
        // Building the params also runs the LocationParams constructor; any exception here is
        // logged and returned as an error Observable instead of being thrown to the caller.
        val params = try {
            RestaurantMenuParams(
                locationEntity = locationEntity,
                restaurantId = restaurantId,
                cuisineId = cuisineId,
                orderId = groupOrderId
            )
        } catch (e: Exception) {
            Timber.tag("RestaurantMenuModel").e(e, "requestRestaurantMenu: invalid location params")
            return Observable.error(e)
        }
        // The cache is written in doOnNext, so it is filled only once the returned Observable is
        // subscribed and emits.
        return obedApi.getRestaurantMenu(
            PostData(
                null,
                params
            )
        ).doOnNext { restaurantMenuResponse ->
            restaurantMenu = restaurantMenuResponse
        }
    }

    // Falls back to a new empty response, so callers never get null.
    fun getRestaurantMenu(): RestaurantMenuResponse = restaurantMenu ?: RestaurantMenuResponse()

    // Copies the list, so callers may change it without touching the cache; it is empty when
    // nothing is cached or menus is null.
    fun getMenuList(): List<Menu> = ArrayList(restaurantMenu?.menus?.menuList ?: emptyList())

    fun clearRestaurantMenu() {
        restaurantMenu = null
    }

    private data class RestaurantMenuParams(
        private val locationEntity: LocationEntity = EmptyLocationEntity,
        @SerializedName("id_restaurant") private val restaurantId: Int = 0,
        @SerializedName("id_cuisine") private val cuisineId: Int = 0,
        @SerializedName("id_order") private val orderId: Int = 0
    ) : PostData.LocationParams(locationEntity)
}
