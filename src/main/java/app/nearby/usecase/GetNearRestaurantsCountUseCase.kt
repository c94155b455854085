/*
 * Passes the filter straight to the source and returns its count, with no scheduler or caching in
 * between.
 */
package app.nearby.usecase

import near.data.NearRestaurantsSource
import ru.rennovo.client.screens.near.list.domain.model.NearFilterData

/**
 * Counts the cached nearby restaurants that match the filter, on the calling thread.
 */
class GetNearRestaurantsCountUseCase(private val nearRestaurantsSource: NearRestaurantsSource) {

    fun execute(filter: NearFilterData): Int = nearRestaurantsSource.countCachedByFilter(filter)
}
