/*
 * Holds the current filter and serves the list of cuisines and dishes. The filter is kept in a
 * field and also pushed into a BehaviorSubject, so getFilter reads it synchronously and observers
 * get the latest value as soon as they subscribe. observeCuisinesAndDishes runs a single backend
 * fetch and a live cache observation side by side. The backend result is merged into the cache on
 * the IO scheduler. Backend errors are logged and swallowed, so in that case only cache data
 * arrives.
 */
package filter

import diff.CacheMerger
import app.cuisine.CuisineOrDishEntity
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import logging.Logger
import ru.rennovo.client.model.dto.CuisinesAndDishesResponse
import ru.rennovo.client.network.ObedApi
import ru.rennovo.client.persistence.room.ItemDao
import mainthread.MainThreadChecker

class FilterRepository(
    private val obedApi: ObedApi,
    private val cuisineOrDishCacheDao: ItemDao,
    private val ioScheduler: Scheduler,
) {

    private val filterSubject: BehaviorSubject<FilterData> = BehaviorSubject.create()

    private var currentFilter: FilterData = FilterData.DEFAULT

    init {
        // Seeds the subject so the first observer receives DEFAULT at once instead of waiting for
        // a setFilter call.
        filterSubject.onNext(currentFilter)
    }

    private fun requestCuisinesAndDishesFromBackend(): Flowable<List<CuisineOrDishEntity>> = obedApi
        .cuisinesAndDishes()
        .doOnSuccess { Logger.tag("FilterRepository").debug("requestCuisinesAndDishesFromBackend: success") }
        .doOnError { Logger.tag("FilterRepository").error(it, "requestCuisinesAndDishesFromBackend failed") }
        .onErrorComplete()
        .toFlowable()
        .map { it.toCuisineOrDishList() }
        .doOnNext { data ->
            Logger.tag("FilterRepository").debug("requestCuisinesAndDishesFromBackend: data=%s", data)
            // The DAO is read and written synchronously here, so this must run off the main
            // thread. subscribeOn(ioScheduler) ensures that.
            MainThreadChecker.checkNotOnMainThread()
            val merged = CacheMerger.merge(cuisineOrDishCacheDao.getAll(), data)!!
            // Writes the merged list into the cache that loadCuisinesAndDishesFromDb observes.
            cuisineOrDishCacheDao.applyDiff(merged)
        }
        .subscribeOn(ioScheduler)

    /**
     * distinctUntilChanged drops consecutive equal lists.
     */
    private fun loadCuisinesAndDishesFromDb(): Flowable<List<CuisineOrDishEntity>> = cuisineOrDishCacheDao
        .observeAll()
        .distinctUntilChanged()
        .doOnError { Logger.tag("FilterRepository").error(it, "observeCuisinesAndDishesFromDb failed") }
        .subscribeOn(ioScheduler)

    fun setFilter(filterData: FilterData) {
        MainThreadChecker.checkOnMainThread()

        currentFilter = filterData
        filterSubject.onNext(filterData)
    }

    fun getFilter(): FilterData {
        return currentFilter
    }

    fun observeCuisinesAndDishes(): Flowable<List<CuisineOrDishEntity>> {
        // Merging interleaves emissions from both sources. The backend branch emits at most one
        // list and completes empty on failure, while the cache branch keeps emitting.
        return Flowable.merge(
            requestCuisinesAndDishesFromBackend().doOnNext {
                Logger.tag("FilterRepository").debug("Got cuisines and dishes from backend")
            },
            loadCuisinesAndDishesFromDb().doOnNext {
                Logger.tag("FilterRepository").debug("Got cuisines and dishes from DB")
            },
        )
    }

    fun observeFilter(): Observable<FilterData> {
        // Setting a filter equal to the previous one does not re-emit to observers.
        return filterSubject.distinctUntilChanged()
    }

    fun updateSearchQuery(query: String?) {
        // Null, empty or whitespace-only queries such as "  " are stored as a null search. This
        // goes through setFilter, so it must be called on the main thread.
        setFilter(
            currentFilter.copy(
                search = query?.takeUnless { it.isBlank() }
            )
        )
    }

    companion object
}

/**
 * Runs inside the backend map step on the IO scheduler, hence the off-main-thread check.
 */
private fun CuisinesAndDishesResponse.toCuisineOrDishList(): List<CuisineOrDishEntity> {
    MainThreadChecker.checkNotOnMainThread()
    return data.map {
        CuisineOrDishEntity(
            0,
            it.id,
            it.name,
        )
    }
}
