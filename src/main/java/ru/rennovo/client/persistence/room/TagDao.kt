/*
 * Keeps user_addresses in step with a DiffResult: applyDiff upserts inserted and updated addresses
 * with REPLACE and deletes removed ids in one transaction, while getAll reads the table once.
 */
package ru.rennovo.client.persistence.room

import app.address.UserAddressEntity
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import diff.DiffResult
import io.reactivex.rxjava3.core.Completable

@Dao
interface TagDao {

    @Query("SELECT * FROM user_addresses")
    fun getAll(): List<UserAddressEntity>

    @Query("DELETE FROM user_addresses WHERE id IN (:ids)")
    fun deleteByIds(ids: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(data: List<UserAddressEntity>)

    /**
     * Returns a Completable, so nothing is deleted until it is subscribed.
     */
    @Query("DELETE FROM user_addresses")
    fun clearAll(): Completable

    @Transaction
    fun applyDiff(diffResult: DiffResult<UserAddressEntity>) {
        insertAll(diffResult.inserted)
        insertAll(diffResult.updated)
        deleteByIds(diffResult.removedIds)
    }
}
