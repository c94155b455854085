/*
 * Stores CachedRestaurant rows in cached_dishes and lets callers run their own filter and count
 * SQL through RawQuery. applyDiff syncs the table from a DiffResult in one transaction.
 */
package ru.rennovo.client.persistence.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import diff.DiffResult
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import restaurant.CachedRestaurant

@Dao
interface FilteredItemDao {

    /**
     * The Single emits one result and does not follow later table changes.
     */
    @RawQuery
    fun observeByQuery(query: SupportSQLiteQuery): Single<List<CachedRestaurant>>

    @RawQuery
    fun countByQuery(query: SupportSQLiteQuery): Int

    @Query("SELECT * FROM cached_dishes")
    fun getAll(): List<CachedRestaurant>

    @Query("DELETE FROM cached_dishes WHERE id IN (:ids)")
    fun deleteByIds(ids: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(data: List<CachedRestaurant>)

    @Query("DELETE FROM cached_dishes")
    fun clearAll(): Completable

    @Transaction
    fun applyDiff(diffResult: DiffResult<CachedRestaurant>) {
        insertAll(diffResult.inserted)
        insertAll(diffResult.updated)
        // Batches of 500 keep each DELETE under SQLite's bound-parameter limit: 1,200 ids run as
        // DELETEs of 500, 500 and 200, all inside the same transaction.
        diffResult.removedIds.chunked(500).forEach { deleteByIds(it) }
    }
}
