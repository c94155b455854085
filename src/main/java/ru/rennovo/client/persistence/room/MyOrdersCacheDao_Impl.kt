/*
 * Keeps a local copy of the user's orders in the table cache_my_orders and implements PagedItemDao
 * over it: it inserts and replaces rows, deletes all rows or selected rows, reads one page, reads
 * every row and counts rows. The blocking methods run their work through performBlocking, where
 * the first flag marks a read-only call and the second a transaction. Write calls pass (false,
 * true) and reads pass (true, false). clearAll and observePage return RxJava types, and their SQL
 * runs only once a subscriber subscribes. insertAll and applyDiff share the single insert adapter
 * built in init.
 */
package ru.rennovo.client.persistence.room

import androidx.room.RoomDatabase
import androidx.room.EntityInsertAdapter
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

import diff.DiffResult

import androidx.sqlite.SQLiteStatement

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import kotlin.reflect.KClass

import app.order2.MyOrderEntity as MyOrder

@Suppress
class MyOrdersCacheDao_Impl(
  private val `__db`: RoomDatabase,
) : PagedItemDao {
  /**
   * Built once in init and reused by every insert, so each insert call reuses the same SQL text.
   */
  private val __insertionAdapter: EntityInsertAdapter<MyOrder>

  init {
    this.__insertionAdapter = object : EntityInsertAdapter<MyOrder>() {
      // nullif(?, 0) binds an entity id of 0 as NULL, so no row is stored with an explicit _id of
      // 0. Example: id 0 goes in as NULL, while id 7 stays 7, and OR REPLACE overwrites an
      // existing row that conflicts with it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `cache_my_orders` (`_id`,`order_id`,`restaurant_name`,`status`,`status_code`,`order_type`,`order_sum`,`order_delivery_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
      // Bind indexes are 1-based and must follow the column order in createQuery. Int fields are
      // widened with toLong, and orderDeliveryTime is already a Long.
      protected override fun bind(statement: SQLiteStatement, entity: MyOrder) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.orderId.toLong())
        statement.bindText(3, entity.restaurantName)
        statement.bindText(4, entity.status)
        statement.bindLong(5, entity.statusCode.toLong())
        statement.bindText(6, entity.orderType)
        statement.bindText(7, entity.orderSum)
        statement.bindLong(8, entity.orderDeliveryTime)
      }
    }
  }

  /**
   * The whole list is inserted inside one write transaction, so a failure partway through does not
   * commit the rows before it. An empty list inserts nothing.
   */
  public override fun insertAll(data: List<MyOrder>) {
    performBlocking(`__db`, false, true) { _connection ->
      __insertionAdapter.insert(_connection, data)
    }
  }

  /**
   * Runs the interface's default implementation inside the same performBlocking call and flags that insert
   * and delete use.
   */
  public override fun applyDiff(diffResult: DiffResult<MyOrder>) {
    performBlocking(`__db`, false, true) { _ ->
      super@MyOrdersCacheDao_Impl.applyDiff(diffResult)
    }
  }

  /**
   * Nothing is deleted when this method is called. The DELETE runs in a write transaction each
   * time the returned Completable is subscribed.
   */
  public override fun clearAll(): Completable = RxRoom.createCompletable(__db, false, true) {
    _connection ->
    val _sql: String = "DELETE FROM cache_my_orders"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // For a DELETE, step runs the statement once. The finally block closes the statement even if
      // step throws.
      _stmt.step()
      return@createCompletable
    } finally {
      _stmt.close()
    }
  }

  /**
   * The SQL depends only on the size of ids, so it is built before the transaction opens. Example:
   * three ids produce "DELETE FROM cache_my_orders WHERE order_id IN (?,?,?)".
   */
  public override fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM cache_my_orders WHERE order_id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performBlocking(`__db`, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are filled 1-based in list order, with one text bind for each id.
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * LIMIT comes before OFFSET in the SQL, so limit is bound to index 1 and offset to index 2.
   * Example: offset 20 and limit 10 return rows 21 to 30 by latest delivery time first. Rows with
   * equal times are ordered by order_id descending, so the order is the same from page to page.
   */
  public override fun observePage(offset: Int, limit: Int): Single<List<MyOrder>> {
    val _sql: String = "SELECT * FROM cache_my_orders ORDER BY order_delivery_time DESC, order_id DESC LIMIT ? OFFSET ?"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset.toLong())
        // Columns are looked up by name once before the loop, so the column order of SELECT * does
        // not matter. A missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "order_id")
        val _columnIndexOfOrderRestaurantName: Int = getColumnIndexOrThrow(_stmt, "restaurant_name")
        val _columnIndexOfOrderStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfOrderStatusCode: Int = getColumnIndexOrThrow(_stmt, "status_code")
        val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "order_type")
        val _columnIndexOfOrderSum: Int = getColumnIndexOrThrow(_stmt, "order_sum")
        val _columnIndexOfOrderDeliveryTimeInMinutes: Int =
            getColumnIndexOrThrow(_stmt, "order_delivery_time")
        val _result: MutableList<MyOrder> = mutableListOf()
        // Each step moves to the next row, and the loop ends when step returns false. Integer
        // columns are read as Long and narrowed with toInt. The constructor arguments must stay in
        // the same order as MyOrder's parameters.
        while (_stmt.step()) {
          val _item: MyOrder
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpOrderId: Int
          _tmpOrderId = _stmt.getLong(_columnIndexOfOrderId).toInt()
          val _tmpOrderRestaurantName: String
          _tmpOrderRestaurantName = _stmt.getText(_columnIndexOfOrderRestaurantName)
          val _tmpOrderStatus: String
          _tmpOrderStatus = _stmt.getText(_columnIndexOfOrderStatus)
          val _tmpOrderStatusCode: Int
          _tmpOrderStatusCode = _stmt.getLong(_columnIndexOfOrderStatusCode).toInt()
          val _tmpOrderType: String
          _tmpOrderType = _stmt.getText(_columnIndexOfOrderType)
          val _tmpOrderSum: String
          _tmpOrderSum = _stmt.getText(_columnIndexOfOrderSum)
          val _tmpOrderDeliveryTimeInMinutes: Long
          _tmpOrderDeliveryTimeInMinutes = _stmt.getLong(_columnIndexOfOrderDeliveryTimeInMinutes)
          _item =
              MyOrder(_tmpId,_tmpOrderId,_tmpOrderRestaurantName,_tmpOrderStatus,_tmpOrderStatusCode,_tmpOrderType,_tmpOrderSum,_tmpOrderDeliveryTimeInMinutes)
          _result.add(_item)
        }
        // No rows give an empty list, not an error. Each subscription runs the query again and
        // emits one list.
        return@createSingle _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The query has no ORDER BY, so row order is whatever SQLite returns. Rows are mapped the same
   * way as in observePage.
   */
  public override fun getAll(): List<MyOrder> {
    val _sql: String = "SELECT * FROM cache_my_orders"
    return performBlocking(`__db`, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "order_id")
        val _columnIndexOfOrderRestaurantName: Int = getColumnIndexOrThrow(_stmt, "restaurant_name")
        val _columnIndexOfOrderStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfOrderStatusCode: Int = getColumnIndexOrThrow(_stmt, "status_code")
        val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "order_type")
        val _columnIndexOfOrderSum: Int = getColumnIndexOrThrow(_stmt, "order_sum")
        val _columnIndexOfOrderDeliveryTimeInMinutes: Int =
            getColumnIndexOrThrow(_stmt, "order_delivery_time")
        val _result: MutableList<MyOrder> = mutableListOf()
        while (_stmt.step()) {
          val _item: MyOrder
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpOrderId: Int
          _tmpOrderId = _stmt.getLong(_columnIndexOfOrderId).toInt()
          val _tmpOrderRestaurantName: String
          _tmpOrderRestaurantName = _stmt.getText(_columnIndexOfOrderRestaurantName)
          val _tmpOrderStatus: String
          _tmpOrderStatus = _stmt.getText(_columnIndexOfOrderStatus)
          val _tmpOrderStatusCode: Int
          _tmpOrderStatusCode = _stmt.getLong(_columnIndexOfOrderStatusCode).toInt()
          val _tmpOrderType: String
          _tmpOrderType = _stmt.getText(_columnIndexOfOrderType)
          val _tmpOrderSum: String
          _tmpOrderSum = _stmt.getText(_columnIndexOfOrderSum)
          val _tmpOrderDeliveryTimeInMinutes: Long
          _tmpOrderDeliveryTimeInMinutes = _stmt.getLong(_columnIndexOfOrderDeliveryTimeInMinutes)
          _item =
              MyOrder(_tmpId,_tmpOrderId,_tmpOrderRestaurantName,_tmpOrderStatus,_tmpOrderStatusCode,_tmpOrderType,_tmpOrderSum,_tmpOrderDeliveryTimeInMinutes)
          _result.add(_item)
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * count(_id) counts only rows whose _id is not NULL.
   */
  public override fun getCount(): Int {
    val _sql: String = "SELECT count(_id) AS total FROM cache_my_orders"
    return performBlocking(`__db`, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // An aggregate query returns one row even on an empty table, so the result there is 0. The
        // else branch also yields 0.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports no type converters, since every column maps directly to an Int, Long or String.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
