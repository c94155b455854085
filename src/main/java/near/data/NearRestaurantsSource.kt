/*
 * Contract for the nearby-restaurants source: a network refresh of the cache, paged filtered reads
 * from it, and a synchronous filtered count.
 */
package near.data

import restaurant.CachedRestaurant
import io.reactivex.rxjava3.core.Single
import location.LocationEntity
import ru.rennovo.client.screens.near.list.domain.model.NearFilterData

interface NearRestaurantsSource {
    fun loadCachedByFilter(nearFilterData: NearFilterData): Single<List<CachedRestaurant>>
    fun countCachedByFilter(nearFilterData: NearFilterData): Int
    fun fetchFromNetwork(locationEntity: LocationEntity): Single<List<CachedRestaurant>>
}
