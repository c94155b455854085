/*
 * Wraps the source's filtered cache query in a Single that runs on the injected I/O scheduler.
 */
package app.nearby.interactor

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import near.data.NearRestaurantsSource
import restaurant.CachedRestaurant
import ru.rennovo.client.screens.near.list.domain.model.NearFilterData

/**
 * Loads the next page of cached nearby restaurants that match the filter.
 */
class NearRestaurantsInteractor(
    private val nearRestaurantsSource: NearRestaurantsSource,
    private val ioScheduler: Scheduler
) {

    /**
     * defer calls the source only on subscription, on ioScheduler, and calls it again for every
     * new subscriber.
     */
    fun loadNearRestaurants(filter: NearFilterData): Single<List<CachedRestaurant>> =
        Single.defer { nearRestaurantsSource.loadCachedByFilter(filter) }.subscribeOn(ioScheduler)
}
