/*
 * Wraps the source's network fetch for a location in a Single that does its work on the injected
 * I/O scheduler.
 */
package app.nearby.usecase

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import location.LocationEntity
import near.data.NearRestaurantsSource
import restaurant.CachedRestaurant

/**
 * Fetches the restaurants around the location from the back-end and merges them into the cache.
 */
class RequestNearRestaurantsFromBackendUseCase(
    private val nearRestaurantsSource: NearRestaurantsSource,
    private val ioScheduler: Scheduler
) {

    /**
     * Because of defer, nothing is fetched until subscription, and each subscription fetches
     * again.
     */
    fun execute(locationEntity: LocationEntity): Single<List<CachedRestaurant>> =
        Single.defer { nearRestaurantsSource.fetchFromNetwork(locationEntity) }.subscribeOn(ioScheduler)
}
