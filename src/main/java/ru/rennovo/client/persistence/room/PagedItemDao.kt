/*
 * Holds the my_orders table and serves it whole or in pages, highest order_id first. applyDiff
 * upserts inserted and updated orders, then deletes removed ones by order_id, in one transaction.
 */
package ru.rennovo.client.persistence.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import diff.DiffResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.order2.MyOrderEntity

@Dao
interface PagedItemDao {

    /**
     * offset counts skipped rows: offset 20, limit 10 returns the 21st to 30th orders; the Single
     * emits once and ignores later changes.
     */
    @Query("SELECT * FROM my_orders ORDER BY order_id DESC LIMIT :limit OFFSET :offset")
    fun observePage(offset: Int, limit: Int): Single<List<MyOrderEntity>>

    @Query("SELECT * FROM my_orders ORDER BY order_id DESC")
    fun getAll(): List<MyOrderEntity>

    @Query("SELECT COUNT(*) FROM my_orders")
    fun getCount(): Int

    @Query("DELETE FROM my_orders WHERE order_id IN (:ids)")
    fun deleteByIds(ids: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(data: List<MyOrderEntity>)

    @Query("DELETE FROM my_orders")
    fun clearAll(): Completable

    @Transaction
    fun applyDiff(diffResult: DiffResult<MyOrderEntity>) {
        insertAll(diffResult.inserted)
        insertAll(diffResult.updated)
        deleteByIds(diffResult.removedIds)
    }
}
