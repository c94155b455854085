/*
 * Supplies the cuisine list by joining a live read of the local cuisine table with a single
 * backend fetch whose result is merged into that table. In requestCuisines, the backend branch
 * maps the response, writes the diff through the DAO and then emits the list. The database branch
 * emits each distinct table read. Both branches feed one Flowable.
 */
package ru.rennovo.client.screens.restaurant.pager

import app.cuisine.CuisinesEntity
import diff.CacheMerger
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit
import logging.Logger
import ru.rennovo.client.network.Api
import ru.rennovo.client.network.dto.CuisineResponse
import ru.rennovo.client.persistence.room.CuisineDao
import io.reactivex.rxjava3.schedulers.Schedulers
import mainthread.MainThreadChecker

class CuisinesRepository(
    private val api: Api,
    private val cuisinesCacheDao: CuisineDao,
) {

    /**
     * This runs inside the backend chain, after the delay, on a background scheduler, so the
     * main-thread check passes.
     */
    private fun CuisineResponse.toCuisineItems(): List<CuisinesEntity> {
        MainThreadChecker.checkNotOnMainThread()
        return data.map { it.toCuisine() }
    }

    /**
     * Consecutive identical lists are dropped. Errors are logged and still passed on, so a DB
     * failure ends the stream that requestCuisines returns.
     */
    private fun observeCuisinesFromDb(): Flowable<List<CuisinesEntity>> {
        return cuisinesCacheDao.observeAll()
            .distinctUntilChanged()
            .doOnError {
                Logger.tag(TAG).error(it, "observeCuisinesFromDb failed")
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The one-item result is held back one second before it is emitted. Errors are logged, then
     * rethrown to the caller.
     */
    private fun requestCuisinesFromBackend(): Flowable<CuisineResponse> {
        return api.cuisines()
            .delay(1, TimeUnit.SECONDS)
            .toFlowable()
            .doOnError {
                Logger.tag(TAG).error(it, "requestCuisinesFromBackend failed")
            }
            .subscribeOn(Schedulers.io())
    }

    fun getCuisine(cuisineId: Int): CuisinesEntity {
        return cuisinesCacheDao.getById(cuisineId)
    }

    fun requestCuisines(): Flowable<List<CuisinesEntity>> {
        val cuisinesFromBackend = requestCuisinesFromBackend()
            .doOnNext {
                Logger.tag(TAG).info("Got cuisines from backend")
            }
            .map { it.toCuisineItems() }
            .doOnNext {
                Logger.tag(TAG).info("requestCuisines: data=%s", it)

                // The merge reads the whole table and applies the diff synchronously. If merge
                // returns null, !! throws, and onErrorResumeNext below swallows that failure.
                MainThreadChecker.checkNotOnMainThread()
                val result = CacheMerger.merge(
                    cuisinesCacheDao.getAll(),
                    it
                )
                cuisinesCacheDao.applyDiff(result!!)
            }

        val cuisinesFromDb = observeCuisinesFromDb()
            .doOnNext { Logger.tag(TAG).info("Got cuisines from DB") }

        // Backend errors become an empty completion, so a failed fetch still leaves database
        // emissions flowing. The order of emissions between the two branches is not fixed.
        return Flowable.merge(
            cuisinesFromBackend.onErrorResumeNext { Flowable.empty<List<CuisinesEntity>>() },
            cuisinesFromDb
        )
    }

    companion object {
        private const val TAG = "CuisinesRepository"

        fun CuisineResponse.Cuisine.toCuisine(): CuisinesEntity {
            return CuisinesEntity(
                0,
                cuisineId = id,
                name = name,
                imageUrl = image,
                isSupplier = isSupplier,
                sortOrder = sortOrder,
            )
        }
    }

}
