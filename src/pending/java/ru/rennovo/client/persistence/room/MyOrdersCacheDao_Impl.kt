package ru.rennovo.client.persistence.room

import androidx.room.RoomDatabase
import androidx.room.f_2
import androidx.room.h_2
import androidx.room.rxjava3.RxRoom
import androidx.room.util.n_2
import androidx.room.util.j_2
import androidx.room.util.b_2

import diff.DiffResult

import e1.d_2

import io.reactivex.rxjava3.core.a_2
import io.reactivex.rxjava3.core.y_2

import kotlin.reflect.KClass

import model.MyOrder

@Suppress
class MyOrdersCacheDao_Impl(
  private val `__db`: RoomDatabase,
) : MyOrdersCacheDao {
  private val __insertionAdapter: h_2<MyOrder>

  private val __updateAdapter: f_2<MyOrder>
  init {
    this.__insertionAdapter = object : h_2<MyOrder>() {
      // nullif turns a bound id of 0 into NULL, so an entity whose id is still 0 is inserted
      // without a fixed _id, while a nonzero id replaces the conflicting row under INSERT OR
      // REPLACE.
      protected override fun b(): String = "INSERT OR REPLACE INTO `cache_my_orders` (`_id`,`order_id`,`restaurant_name`,`status`,`status_code`,`order_type`,`order_sum`,`order_delivery_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
      // Bind indexes follow the column list above: 1 is _id, 2 is order_id, and so on to 8, which
      // is order_delivery_time. Reordering the columns means renumbering these binds.
      protected override fun a(statement: d_2, entity: MyOrder) {
        statement.c(1, entity.id.toLong())
        statement.c(2, entity.orderId.toLong())
        statement.Q(3, entity.orderRestaurantName)
        statement.Q(4, entity.orderStatus)
        statement.c(5, entity.orderStatusCode.toLong())
        statement.Q(6, entity.orderType)
        statement.Q(7, entity.orderSum)
        statement.c(8, entity.orderDeliveryTimeInMinutes)
      }
    }
    this.__updateAdapter = object : f_2<MyOrder>() {
    }
  }

  public override fun insert(data: List<MyOrder>) {
    b_2.e(`__db`, false, true) { _connection ->
      __insertionAdapter.c(_connection, data)
    }
  }

  /**
   * Runs the interface's default implementation inside the same b_2.e call and flags that insert
   * and delete use.
   */
  public override fun insertUpdateAndDeleteInTransaction(diffResult: DiffResult<MyOrder>) {
    b_2.e(`__db`, false, true) { _ ->
      super@MyOrdersCacheDao_Impl.insertUpdateAndDeleteInTransaction(diffResult)
    }
  }

  public override fun deleteAll(): a_2 = RxRoom.a(__db, false, true) {
    _connection ->
    val _sql: String = "DELETE FROM cache_my_orders"
    val _stmt: d_2 = _connection.V0(_sql)
    // The finally block closes the statement even when execution throws.
    try {
      _stmt.M0()
      return@a
    } finally {
      _stmt.close()
    }
  }

  public override fun delete(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM cache_my_orders WHERE order_id IN (")
    // This adds one placeholder per id, so the loop below must bind exactly ids.size values,
    // starting at index 1.
    n_2.a(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    b_2.e(`__db`, false, true) { _connection ->
      val _stmt: d_2 = _connection.V0(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.Q(_argIndex, _item)
          _argIndex++
        }
        _stmt.M0()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllWithLimitsRx(offset: Int, limit: Int): y_2<List<MyOrder>> {
    // order_id breaks ties between equal delivery times, so the row order stays fixed and
    // LIMIT/OFFSET pages neither overlap nor skip rows. For example, offset 20 with limit 10
    // returns the 21st to 30th rows.
    val _sql: String = "SELECT * FROM cache_my_orders ORDER BY order_delivery_time DESC, order_id DESC LIMIT ? OFFSET ?"
    return RxRoom.d(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.V0(_sql)
      try {
        var _argIndex: Int = 1
        // LIMIT comes before OFFSET in the SQL, so limit is bound to index 1 and offset to index
        // 2.
        _stmt.c(_argIndex, limit.toLong())
        _argIndex = 2
        _stmt.c(_argIndex, offset.toLong())
        // Columns are looked up by name once, before the loop, so the column order returned by
        // SELECT * does not matter.
        val _columnIndexOfId: Int = j_2.d(_stmt, "_id")
        val _columnIndexOfOrderId: Int = j_2.d(_stmt, "order_id")
        val _columnIndexOfOrderRestaurantName: Int = j_2.d(_stmt, "restaurant_name")
        val _columnIndexOfOrderStatus: Int = j_2.d(_stmt, "status")
        val _columnIndexOfOrderStatusCode: Int = j_2.d(_stmt, "status_code")
        val _columnIndexOfOrderType: Int = j_2.d(_stmt, "order_type")
        val _columnIndexOfOrderSum: Int = j_2.d(_stmt, "order_sum")
        val _columnIndexOfOrderDeliveryTimeInMinutes: Int =
            j_2.d(_stmt, "order_delivery_time")
        val _result: MutableList<MyOrder> = mutableListOf()
        while (_stmt.M0()) {
          val _item: MyOrder
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpOrderId: Int
          _tmpOrderId = _stmt.getLong(_columnIndexOfOrderId).toInt()
          val _tmpOrderRestaurantName: String
          _tmpOrderRestaurantName = _stmt.k0(_columnIndexOfOrderRestaurantName)
          val _tmpOrderStatus: String
          _tmpOrderStatus = _stmt.k0(_columnIndexOfOrderStatus)
          val _tmpOrderStatusCode: Int
          _tmpOrderStatusCode = _stmt.getLong(_columnIndexOfOrderStatusCode).toInt()
          val _tmpOrderType: String
          _tmpOrderType = _stmt.k0(_columnIndexOfOrderType)
          val _tmpOrderSum: String
          _tmpOrderSum = _stmt.k0(_columnIndexOfOrderSum)
          val _tmpOrderDeliveryTimeInMinutes: Long
          _tmpOrderDeliveryTimeInMinutes = _stmt.getLong(_columnIndexOfOrderDeliveryTimeInMinutes)
          _item =
              MyOrder(_tmpId,_tmpOrderId,_tmpOrderRestaurantName,_tmpOrderStatus,_tmpOrderStatusCode,_tmpOrderType,_tmpOrderSum,_tmpOrderDeliveryTimeInMinutes)
          _result.add(_item)
        }
        return@d _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAll(): List<MyOrder> {
    val _sql: String = "SELECT * FROM cache_my_orders"
    return b_2.e(`__db`, true, false) { _connection ->
      val _stmt: d_2 = _connection.V0(_sql)
      try {
        val _columnIndexOfId: Int = j_2.d(_stmt, "_id")
        val _columnIndexOfOrderId: Int = j_2.d(_stmt, "order_id")
        val _columnIndexOfOrderRestaurantName: Int = j_2.d(_stmt, "restaurant_name")
        val _columnIndexOfOrderStatus: Int = j_2.d(_stmt, "status")
        val _columnIndexOfOrderStatusCode: Int = j_2.d(_stmt, "status_code")
        val _columnIndexOfOrderType: Int = j_2.d(_stmt, "order_type")
        val _columnIndexOfOrderSum: Int = j_2.d(_stmt, "order_sum")
        val _columnIndexOfOrderDeliveryTimeInMinutes: Int =
            j_2.d(_stmt, "order_delivery_time")
        val _result: MutableList<MyOrder> = mutableListOf()
        while (_stmt.M0()) {
          val _item: MyOrder
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpOrderId: Int
          _tmpOrderId = _stmt.getLong(_columnIndexOfOrderId).toInt()
          val _tmpOrderRestaurantName: String
          _tmpOrderRestaurantName = _stmt.k0(_columnIndexOfOrderRestaurantName)
          val _tmpOrderStatus: String
          _tmpOrderStatus = _stmt.k0(_columnIndexOfOrderStatus)
          val _tmpOrderStatusCode: Int
          _tmpOrderStatusCode = _stmt.getLong(_columnIndexOfOrderStatusCode).toInt()
          val _tmpOrderType: String
          _tmpOrderType = _stmt.k0(_columnIndexOfOrderType)
          val _tmpOrderSum: String
          _tmpOrderSum = _stmt.k0(_columnIndexOfOrderSum)
          val _tmpOrderDeliveryTimeInMinutes: Long
          _tmpOrderDeliveryTimeInMinutes = _stmt.getLong(_columnIndexOfOrderDeliveryTimeInMinutes)
          _item =
              MyOrder(_tmpId,_tmpOrderId,_tmpOrderRestaurantName,_tmpOrderStatus,_tmpOrderStatusCode,_tmpOrderType,_tmpOrderSum,_tmpOrderDeliveryTimeInMinutes)
          _result.add(_item)
        }
        return@e _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getCount(): Int {
    // count() without GROUP BY always yields exactly one row, and it counts only non-null _id
    // values.
    val _sql: String = "SELECT count(_id) AS total FROM cache_my_orders"
    return b_2.e(`__db`, true, false) { _connection ->
      val _stmt: d_2 = _connection.V0(_sql)
      try {
        val _result: Int
        if (_stmt.M0()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // An empty result falls back to 0 rather than failing.
          _result = 0
        }
        return@e _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
