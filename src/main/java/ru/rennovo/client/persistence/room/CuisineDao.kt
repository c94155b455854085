/*
 * Reads and writes the cuisines table, both as a Room Flowable that re-emits the whole list after
 * each change and as blocking one-shot queries. applyDiff writes inserted and updated rows with
 * REPLACE and then deletes removedIds, inside one transaction, so observers see a single change
 * after commit.
 */
package ru.rennovo.client.persistence.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cuisine.CuisinesEntity
import diff.DiffResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

@Dao
interface CuisineDao {

    @Query("SELECT * FROM cuisines")
    fun observeAll(): Flowable<List<CuisinesEntity>>

    @Query("SELECT * FROM cuisines")
    fun getAll(): List<CuisinesEntity>

    @Query("SELECT * FROM cuisines WHERE id = :cuisineId")
    fun getById(cuisineId: Int): CuisinesEntity

    @Query("DELETE FROM cuisines")
    fun clearAll(): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(data: List<CuisinesEntity>)

    @Query("DELETE FROM cuisines WHERE id IN (:ids)")
    fun deleteByIds(ids: List<String>)

    @Transaction
    fun applyDiff(diffResult: DiffResult<CuisinesEntity>) {
        insertAll(diffResult.inserted)
        insertAll(diffResult.updated)
        // Deletes run last, so an id in both updated and removedIds ends up removed.
        deleteByIds(diffResult.removedIds)
    }
}
