/*
 * Mirrors the search_or_list_data table: observeAll streams it on every change, getAll reads it
 * once, and applyDiff upserts inserted and updated rows, then deletes removedIds, in one
 * transaction.
 */
package ru.rennovo.client.persistence.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cuisine.CuisineOrDishEntity
import diff.DiffResult
import io.reactivex.rxjava3.core.Flowable

@Dao
interface ItemDao {

    @Query("SELECT * FROM search_or_list_data")
    fun observeAll(): Flowable<List<CuisineOrDishEntity>>

    @Query("SELECT * FROM search_or_list_data")
    fun getAll(): List<CuisineOrDishEntity>

    @Query("DELETE FROM search_or_list_data WHERE id IN (:ids)")
    fun deleteByIds(ids: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(data: List<CuisineOrDishEntity>)

    @Transaction
    fun applyDiff(diffResult: DiffResult<CuisineOrDishEntity>) {
        insertAll(diffResult.inserted)
        insertAll(diffResult.updated)
        // Every removed id becomes one bound parameter of a single IN list.
        deleteByIds(diffResult.removedIds)
    }
}
