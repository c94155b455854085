/*
 * Keeps responses in memory: a map of restaurant responses keyed by string, which gains or
 * overwrites entries through putAll, and the latest orders response, which each update replaces.
 * Equality and hash cover both values, while toString shortens the map text with ellipsize.
 */
package app.restaurant2

import ru.rennovo.client.model.dto.OrdersObedResponse
import ru.rennovo.client.model.dto.restaurant.RestaurantsResponse
import ru.rennovo.core.utils.ext.ellipsize

class DataHolder {
    val restaurantsResponseMap: Map<String, RestaurantsResponse> = hashMapOf()
    var ordersObedResponse: OrdersObedResponse? = null
        private set

    fun updateOrdersObedResponse(ordersObedResponse: OrdersObedResponse) {
        this.ordersObedResponse = ordersObedResponse
    }

    /**
     * Casts the read-only view back to the HashMap created above; entries whose keys already exist
     * are overwritten by those in newMap.
     */
    fun putAllRestaurantsResponseMap(newMap: Map<String, RestaurantsResponse>) {
        (restaurantsResponseMap as MutableMap<String, RestaurantsResponse>).putAll(newMap)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DataHolder

        if (restaurantsResponseMap != other.restaurantsResponseMap) return false
        if (ordersObedResponse != other.ordersObedResponse) return false

        return true
    }

    override fun hashCode(): Int {
        var result = restaurantsResponseMap.hashCode()
        result = 31 * result + (ordersObedResponse?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DataHolder(" +
                "restaurantsResponseMap=${restaurantsResponseMap.toString().ellipsize(50)}, " +
                "ordersObedResponse=$ordersObedResponse" +
            ")"
    }
}
