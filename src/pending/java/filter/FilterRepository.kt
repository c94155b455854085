package filter

import cache.CacheMerger
import app.cuisine.CuisineOrDishEntity
import filtermodel.FilterData
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.a_2
import logging.Logger
import ru.rennovo.client.model.dto.CuisinesAndDishesResponse
import ru.rennovo.client.network.ObedApi
import ru.rennovo.client.persistence.room.ItemDao
import threading.MainThreadGuard

class FilterRepository(
    private val obedApi: ObedApi,
    private val cuisineOrDishCacheDao: ItemDao,
    private val ioScheduler: Scheduler,
) {

    private val filterSubject: a_2<FilterData> = a_2.c()

    private var currentFilter: FilterData = FilterData.initial()

    /**
     * Pushes the starting filter so the subject and currentFilter begin in step.
     */
    init {
        filterSubject.onNext(currentFilter)
    }

    private fun requestCuisinesAndDishesFromBackend(): Flowable<List<CuisineOrDishEntity>> = obedApi
        .cuisinesAndDishes()
        .i { Logger.tag("FilterRepository").debug("requestCuisinesAndDishesFromBackend: success") }
        .g { Logger.tag("FilterRepository").error(it, "requestCuisinesAndDishesFromBackend failed") }
        .s()
        .g()
        .r { it.toCuisineOrDishList() }
        .i { data ->
            Logger.tag("FilterRepository").debug("requestCuisinesAndDishesFromBackend: data=%s", data)
            // The read, merge and applyDiff touch the database and must run off the main thread.
            MainThreadGuard.checkBackgroundThread()
            val merged = CacheMerger.merge(cuisineOrDishCacheDao.getAll(), data)!!
            cuisineOrDishCacheDao.applyDiff(merged)
        }
        .subscribeOn(ioScheduler)

    private fun loadCuisinesAndDishesFromDb(): Flowable<List<CuisineOrDishEntity>> = cuisineOrDishCacheDao
        .observeAll()
        .e()
        .h { Logger.tag("FilterRepository").error(it, "observeCuisinesAndDishesFromDb failed") }
        .subscribeOn(ioScheduler)

    /**
     * Main thread only. currentFilter is assigned before emitting, so getFilter() called during an
     * emission already returns the new value.
     */
    fun setFilter(filterData: FilterData) {
        MainThreadGuard.checkMainThread()

        currentFilter = filterData
        filterSubject.onNext(filterData)
    }

    fun getFilter(): FilterData {
        return currentFilter
    }

    /**
     * Backend and database emissions interleave in arrival order; neither source waits for the
     * other.
     */
    fun observeCuisinesAndDishes(): Flowable<List<CuisineOrDishEntity>> {
        return Flowable.merge(
            requestCuisinesAndDishesFromBackend().i {
                Logger.tag("FilterRepository").debug("Got cuisines and dishes from backend")
            },
            loadCuisinesAndDishesFromDb().i {
                Logger.tag("FilterRepository").debug("Got cuisines and dishes from DB")
            },
        )
    }

    fun observeFilter(): Observable<FilterData> {
        // A filter equal to the previous one is not emitted again, so setting the same filter
        // twice produces one emission.
        return filterSubject.distinctUntilChanged()
    }

    /**
     * Null or blank queries are stored as null, e.g. "  " becomes null.
     */
    fun updateSearchQuery(query: String?) {
        setFilter(
            currentFilter.copy(
                searchQuery = query?.takeUnless { it.isBlank() }
            )
        )
    }

    companion object
}

private fun CuisinesAndDishesResponse.toCuisineOrDishList(): List<CuisineOrDishEntity> {
    MainThreadGuard.checkBackgroundThread()
    return data.map {
        CuisineOrDishEntity(
            0,
            it.id,
            it.name,
        )
    }
}
