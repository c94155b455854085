/*
 * Every providePageSource call makes a new paged store built with PER_PAGE, so sharing one store
 * depends on calling it once.
 */
package neardi

import app.paging.PagedData
import restaurant.CachedRestaurant

/**
 * One page store of nearby restaurants, shared by NearRestaurantsRepository (fills it) and NearRestaurantsViewModel (shows it).
 */
class NearModule {

    fun providePageSource(): PagedData<CachedRestaurant> = PagedData(PER_PAGE)

    companion object {
        const val PER_PAGE = 20
    }
}
