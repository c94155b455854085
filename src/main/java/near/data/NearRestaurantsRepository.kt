/*
 * Serves nearby restaurants from a local cache in pages and refreshes that cache from the network.
 * fetchFromNetwork converts the response, keeps only usable entries and merges them into the cache
 * as a diff. loadCachedByFilter reads the page after pagedData's loaded count and appends it to
 * pagedData, so each successful call moves the paging on. countCachedByFilter gives the number of
 * cached matches.
 */
package near.data

import app.paging.PagedData
import diff.CacheMerger
import restaurant.CachedRestaurant
import io.reactivex.rxjava3.core.Single
import location.LocationEntity
import logging.Logger as LogFacade
import query.NearRestaurantsCacheQuery
import ru.rennovo.client.network.Api
import ru.rennovo.client.persistence.room.FilteredItemDao
import ru.rennovo.client.screens.near.list.data.model.NearRestaurantsResponse
import ru.rennovo.client.screens.near.list.domain.model.NearFilterData
import mainthread.MainThreadChecker

class NearRestaurantsRepository(
    private val api: Api,
    private val nearRestaurantsCacheDao: FilteredItemDao,
    private val pagedData: PagedData<CachedRestaurant>
) : NearRestaurantsSource {

    // Drops restaurants without an address or coordinates
    private fun NearRestaurantsResponse.toCachedRestaurants(): List<CachedRestaurant> {
        // A coordinate of exactly 0.0 counts as missing, so an item lying on the equator or the
        // prime meridian is dropped as well.
        return nearRestaurants
            .filter { item ->
                item.address.isNotBlank() &&
                        item.latitude != 0.0 &&
                        item.longitude != 0.0
            }
            .map { item ->
                CachedRestaurant(
                    id = 0,
                    restaurantId = item.restaurantId,
                    distance = item.distance,
                    name = item.name,
                    address = item.address,
                    image = item.imageUrl,
                    latitude = item.latitude,
                    longitude = item.longitude,
                    cuisine = item.cuisine,
                    workTime = item.workTime,
                    payTypeQr = item.paymentTypes.cash,
                    payTypeCard = item.paymentTypes.card,
                    payTypeCombined = item.paymentTypes.online
                )
            }
    }

    override fun loadCachedByFilter(nearFilterData: NearFilterData): Single<List<CachedRestaurant>> {
        // The offset is the number of items already loaded: with 20 loaded and perPage 20, the
        // query asks for the 20 items after the first 20.
        val query = NearRestaurantsCacheQuery(
            offset = pagedData.loadedItemCount,
            limit = pagedData.perPage,
            useDistanceFilter = true,
            countOnly = false,
            filter = nearFilterData
        )
        // Only a successful read is added to pagedData; an error leaves the loaded count as it
        // was, so a retry asks for the same page.
        return nearRestaurantsCacheDao.observeByQuery(query).doOnSuccess { items ->
            pagedData.addData(items)
        }
    }

    override fun countCachedByFilter(nearFilterData: NearFilterData): Int {
        // Unlike the paged load, this query turns the distance filter off and asks only for a
        // count.
        val countQuery = NearRestaurantsCacheQuery(
            offset = 0,
            limit = 0,
            useDistanceFilter = false,
            countOnly = true,
            filter = nearFilterData
        )
        return nearRestaurantsCacheDao.countByQuery(countQuery)
    }

    override fun fetchFromNetwork(locationEntity: LocationEntity): Single<List<CachedRestaurant>> {
        return api.getNearRestaurants(
            latitude = locationEntity.latitude,
            longitude = locationEntity.longitude
        )
            .map { response ->
                response.toCachedRestaurants()
            }.doOnSuccess { newList ->
                MainThreadChecker.checkNotOnMainThread()
                LogFacade.tag("NearRestaurantsRepository").info("requestRestaurants: %s", newList.size)
                // The cache write runs inside doOnSuccess, so subscribers get the list only after
                // the diff has been applied.
                val currentList = nearRestaurantsCacheDao.getAll()
                val diff = CacheMerger.merge(currentList, newList)
                // The !! makes a null merge result throw, which fails the Single.
                nearRestaurantsCacheDao.applyDiff(diff!!)
                LogFacade.tag("NearRestaurantsRepository").info("requestRestaurants: done")
            }
    }

    companion object
}
