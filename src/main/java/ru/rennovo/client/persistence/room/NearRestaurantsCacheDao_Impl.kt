/*
 * Implements FilteredItemDao over the cache_near_restaurants table, turning rows into Restaurant
 * objects and back. Reads run either blocking through performBlocking or lazily through RxRoom's
 * Single and Completable. The two booleans passed to each call mark it as a read-only call (true,
 * false) or as a write inside a transaction (false, true). Inserts go through one
 * RestaurantInsertAdapter kept in a field, while reads map result columns by name. applyDiff
 * reuses the interface's default body, so every call it makes shares one write transaction.
 */
package ru.rennovo.client.persistence.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import diff.DiffResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass
import restaurant.CachedRestaurant as Restaurant

public class NearRestaurantsCacheDao_Impl(
  __db: RoomDatabase,
) : FilteredItemDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insertAll, so its INSERT OR REPLACE statement text is not
   * rebuilt for each call.
   */
  private val __insertAdapterOfRestaurant: EntityInsertAdapter<Restaurant>

  init {
    this.__db = __db
    this.__insertAdapterOfRestaurant = RestaurantInsertAdapter()
  }

  /**
   * Empties the cache. Nothing runs until the returned Completable is subscribed, and the delete
   * then runs inside a write transaction.
   */
  public override fun clearAll(): Completable {
    val _sql: String = "DELETE FROM cache_near_restaurants"
    return RxRoom.createCompletable(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Runs the interface's default implementation inside a write transaction.
  public override fun applyDiff(diffResult: DiffResult<Restaurant>): Unit = performBlocking(__db, false, true) { _ ->
    super@NearRestaurantsCacheDao_Impl.applyDiff(diffResult)
  }

  /**
   * Runs a caller-built query whose result may hold any subset of the table's columns. The query
   * is copied into a RoomRawQuery so its argument bindings can be replayed on the prepared
   * statement. The Single emits one list per subscription and does not re-emit when the table
   * changes.
   */
  public override fun observeByQuery(query: SupportSQLiteQuery): Single<List<Restaurant>> {
    val _supportQuery: RoomSQLiteQuery = RoomSQLiteQuery.copyFrom(query)
    val _rawQuery: RoomRawQuery = _supportQuery.toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments must be bound before the first step, because SQLite treats any placeholder
        // left unbound as NULL.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<Restaurant> = mutableListOf<Restaurant>()
        while (_stmt.step()) {
          val _item: Restaurant
          val _tmp: Int
          // Column indexes are looked up by name again on every row, and -1 means the query did
          // not select that column.
          _tmp = getColumnIndex(_stmt, "_id")
          val _tmp_1: Int
          _tmp_1 = getColumnIndex(_stmt, "restaurant_id")
          val _tmp_2: Int
          _tmp_2 = getColumnIndex(_stmt, "distance")
          val _tmp_3: Int
          _tmp_3 = getColumnIndex(_stmt, "name")
          val _tmp_4: Int
          _tmp_4 = getColumnIndex(_stmt, "address")
          val _tmp_5: Int
          _tmp_5 = getColumnIndex(_stmt, "image")
          val _tmp_6: Int
          _tmp_6 = getColumnIndex(_stmt, "latitude")
          val _tmp_7: Int
          _tmp_7 = getColumnIndex(_stmt, "longitude")
          val _tmp_8: Int
          _tmp_8 = getColumnIndex(_stmt, "cuisine")
          val _tmp_9: Int
          _tmp_9 = getColumnIndex(_stmt, "work_time")
          val _tmp_10: Int
          _tmp_10 = getColumnIndex(_stmt, "pay_type_qr")
          val _tmp_11: Int
          _tmp_11 = getColumnIndex(_stmt, "pay_type_card")
          val _tmp_12: Int
          _tmp_12 = getColumnIndex(_stmt, "pay_type_combined")
          val _tmpId: Int
          // A missing numeric or boolean column falls back to 0, 0.0f, 0.0 or false. For example,
          // SELECT name, address, image, cuisine, work_time yields items whose id, restaurantId
          // and distance are all zero.
          if (_tmp == -1) {
            _tmpId = 0
          } else {
            // The long is narrowed with toInt, so a value above Int.MAX_VALUE wraps around:
            // 2147483648 becomes -2147483648.
            _tmpId = _stmt.getLong(_tmp).toInt()
          }
          val _tmpRestaurantId: Int
          if (_tmp_1 == -1) {
            _tmpRestaurantId = 0
          } else {
            _tmpRestaurantId = _stmt.getLong(_tmp_1).toInt()
          }
          val _tmpDistance: Float
          if (_tmp_2 == -1) {
            _tmpDistance = 0.0f
          } else {
            _tmpDistance = _stmt.getDouble(_tmp_2).toFloat()
          }
          val _tmpName: String
          if (_tmp_3 == -1) {
            // Text columns have no fallback. A query that omits name, address, image, cuisine or
            // work_time throws IllegalStateException, which fails the Single.
            error("Missing value for a NON-NULL column 'name', found NULL value instead.")
          } else {
            _tmpName = _stmt.getText(_tmp_3)
          }
          val _tmpAddress: String
          if (_tmp_4 == -1) {
            error("Missing value for a NON-NULL column 'address', found NULL value instead.")
          } else {
            _tmpAddress = _stmt.getText(_tmp_4)
          }
          val _tmpImage: String
          if (_tmp_5 == -1) {
            error("Missing value for a NON-NULL column 'image', found NULL value instead.")
          } else {
            _tmpImage = _stmt.getText(_tmp_5)
          }
          val _tmpLatitude: Double
          if (_tmp_6 == -1) {
            _tmpLatitude = 0.0
          } else {
            _tmpLatitude = _stmt.getDouble(_tmp_6)
          }
          val _tmpLongitude: Double
          if (_tmp_7 == -1) {
            _tmpLongitude = 0.0
          } else {
            _tmpLongitude = _stmt.getDouble(_tmp_7)
          }
          val _tmpCuisine: String
          if (_tmp_8 == -1) {
            error("Missing value for a NON-NULL column 'cuisine', found NULL value instead.")
          } else {
            _tmpCuisine = _stmt.getText(_tmp_8)
          }
          val _tmpWorkTime: String
          if (_tmp_9 == -1) {
            error("Missing value for a NON-NULL column 'work_time', found NULL value instead.")
          } else {
            _tmpWorkTime = _stmt.getText(_tmp_9)
          }
          val _tmpPayTypeQr: Boolean
          if (_tmp_10 == -1) {
            _tmpPayTypeQr = false
          } else {
            val _tmp_13: Int
            // Booleans are stored as integers, so any nonzero value reads as true, not only 1.
            _tmp_13 = _stmt.getLong(_tmp_10).toInt()
            _tmpPayTypeQr = _tmp_13 != 0
          }
          val _tmpPayTypeCard: Boolean
          if (_tmp_11 == -1) {
            _tmpPayTypeCard = false
          } else {
            val _tmp_14: Int
            _tmp_14 = _stmt.getLong(_tmp_11).toInt()
            _tmpPayTypeCard = _tmp_14 != 0
          }
          val _tmpPayTypeCombined: Boolean
          if (_tmp_12 == -1) {
            _tmpPayTypeCombined = false
          } else {
            val _tmp_15: Int
            _tmp_15 = _stmt.getLong(_tmp_12).toInt()
            _tmpPayTypeCombined = _tmp_15 != 0
          }
          _item = Restaurant(_tmpId,_tmpRestaurantId,_tmpDistance,_tmpName,_tmpAddress,_tmpImage,_tmpLatitude,_tmpLongitude,_tmpCuisine,_tmpWorkTime,_tmpPayTypeQr,_tmpPayTypeCard,_tmpPayTypeCombined)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first column of the first row as an Int, so the query should select a single value
   * such as COUNT(*). A result with no rows gives 0. Unlike observeByQuery, this blocks the
   * calling thread.
   */
  public override fun countByQuery(query: SupportSQLiteQuery): Int {
    val _supportQuery: RoomSQLiteQuery = RoomSQLiteQuery.copyFrom(query)
    val _rawQuery: RoomRawQuery = _supportQuery.toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // Only column 0 of the first row is read, and any further rows are ignored.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts the whole list in one write transaction, so a failure part-way rolls back every row. A
   * row whose key matches an existing row replaces it.
   */
  public override fun insertAll(data: List<Restaurant>): Unit = performBlocking(__db, false, true) { _connection ->
		__insertAdapterOfRestaurant.insert(_connection, data)
  }

  /**
   * Builds one placeholder per id, so three ids give IN (?,?,?). An empty list gives IN (), which
   * SQLite accepts and which matches no rows.
   */
  public override fun deleteByIds(ids: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM cache_near_restaurants WHERE restaurant_id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes start at 1, and ids are bound in list order.
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step is enough, because a DELETE returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads every cached row, nearest first by distance, and blocks the caller.
   */
  public override fun getAll(): List<Restaurant> {
    val _sql: String = "SELECT * FROM cache_near_restaurants ORDER BY distance ASC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are resolved once before the loop. getColumnIndexOrThrow throws if the SELECT *
        // result lacks a column, which would mean the table and this mapping disagree.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurant_id")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfCuisine: Int = getColumnIndexOrThrow(_stmt, "cuisine")
        val _columnIndexOfWorkTime: Int = getColumnIndexOrThrow(_stmt, "work_time")
        val _columnIndexOfPayTypeQr: Int = getColumnIndexOrThrow(_stmt, "pay_type_qr")
        val _columnIndexOfPayTypeCard: Int = getColumnIndexOrThrow(_stmt, "pay_type_card")
        val _columnIndexOfPayTypeCombined: Int = getColumnIndexOrThrow(_stmt, "pay_type_combined")
        val _result: MutableList<Restaurant> = mutableListOf<Restaurant>()
        // Unlike observeByQuery, every column is known to be present, so values are read directly
        // without fallbacks.
        while (_stmt.step()) {
          val _item: Restaurant
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpRestaurantId: Int
          _tmpRestaurantId = _stmt.getLong(_columnIndexOfRestaurantId).toInt()
          val _tmpDistance: Float
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance).toFloat()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          val _tmpCuisine: String
          _tmpCuisine = _stmt.getText(_columnIndexOfCuisine)
          val _tmpWorkTime: String
          _tmpWorkTime = _stmt.getText(_columnIndexOfWorkTime)
          val _tmpPayTypeQr: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPayTypeQr).toInt()
          _tmpPayTypeQr = _tmp != 0
          val _tmpPayTypeCard: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfPayTypeCard).toInt()
          _tmpPayTypeCard = _tmp_1 != 0
          val _tmpPayTypeCombined: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfPayTypeCombined).toInt()
          _tmpPayTypeCombined = _tmp_2 != 0
          _item = Restaurant(_tmpId,_tmpRestaurantId,_tmpDistance,_tmpName,_tmpAddress,_tmpImage,_tmpLatitude,_tmpLongitude,_tmpCuisine,_tmpWorkTime,_tmpPayTypeQr,_tmpPayTypeCard,_tmpPayTypeCombined)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every field maps to an integer, real or text column directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
