/*
 * Implements ShoppingCartDao with Room's connection API over three tables: shopping_cart,
 * shopping_cart_dishes and shopping_cart_staff. Inserts go through adapters built once in init,
 * and updates and deletes through hand-prepared statements; entity reads look columns up by name
 * and copy each row into an entity. Blocking methods run inside performBlocking, where writes get
 * a writable connection in a transaction and reads a read-only one without one. clearAll and
 * clearCarts return deferred Completables, while observeDishes and observeCart return Flowables
 * that requery when their table changes. Price-like columns are stored as text and pass through
 * one shared BigDecimalConverter in both directions.
 */
package ru.rennovo.client.persistence.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import decimal.BigDecimalConverter
import app.cart2.ShoppingCartEntity as CartEntity
import app.cart2.ShoppingCartDishEntity as DishEntity
import app.cart2.ShoppingCartStaffEntity as StaffEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import java.math.BigDecimal
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class ShoppingCartDao_Impl(__db: RoomDatabase) : ShoppingCartDao {
  /**
   * Shared by the dish and staff insert adapters and by every reader that builds a dish or staff
   * entity. Writes store BigDecimal values as text from toPlainString and reads turn that text
   * back with parse, so the two must stay inverse for prices to survive a round trip.
   */
  private val converter: BigDecimalConverter = BigDecimalConverter()

  /**
   * Database given to the constructor. Every method below gets its connection from it, either
   * through performBlocking or through RxRoom.
   */
  private val __db: RoomDatabase

  /**
   * Upserts carts. It is used only by insertCart and is the only adapter here whose row id is
   * returned to the caller.
   */
  private val __insertAdapterOfCartEntity: EntityInsertAdapter<CartEntity>

  /**
   * Upserts dish rows with INSERT OR REPLACE; used by insertDishes.
   */
  private val __insertAdapterOfDishEntity: EntityInsertAdapter<DishEntity>

  /**
   * Upserts staff rows with INSERT OR REPLACE; used by insertStaff.
   */
  private val __insertAdapterOfStaffEntity: EntityInsertAdapter<StaffEntity>

  /**
   * Adapters are built once and reused for every insert. The dish and staff adapters are anonymous
   * inner objects whose bind methods read this DAO's converter at bind time.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCartEntity = CartInsertAdapter()
    this.__insertAdapterOfDishEntity = object : EntityInsertAdapter<DishEntity>() {
      // Thirteen columns in the same order as the bind indexes below. An id of 0 reaches the table
      // as NULL rather than 0, and OR REPLACE lets a row with a clashing key overwrite the old
      // one.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `shopping_cart_dishes` (`_id`,`cart_id`,`dish_id`,`dish_name`,`dish_image`,`dish_description`,`dish_price`,`dish_old_price`,`dish_count`,`dish_modifier_hash`,`dish_modifiers`,`dish_calories`,`dish_portion`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds by position, so indexes 1 to 13 must match the column list in createQuery. Nullable
      // image, description and price texts get bindNull, while the other strings are bound as
      // given.
      protected override fun bind(statement: SQLiteStatement, `entity`: DishEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.cartId.toLong())
        statement.bindLong(3, entity.dishId.toLong())
        statement.bindText(4, entity.dishName)
        val _tmpImage: String? = entity.dishImage
        if (_tmpImage == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpImage)
        }
        val _tmpDescription: String? = entity.dishDescription
        if (_tmpDescription == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpDescription)
        }
        // A null from toPlainString binds SQL NULL. Every dish reader below later rejects that for
        // dish_price with an exception but accepts it for dish_old_price.
        val _tmpPrice: String? = converter.toPlainString(entity.dishPrice)
        if (_tmpPrice == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPrice)
        }
        val _tmpOldPrice: String? = converter.toPlainString(entity.dishOldPrice)
        if (_tmpOldPrice == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpOldPrice)
        }
        statement.bindLong(9, entity.dishCount.toLong())
        statement.bindText(10, entity.dishModifierHash)
        statement.bindText(11, entity.dishModifiers)
        statement.bindLong(12, entity.dishCalories.toLong())
        statement.bindText(13, entity.dishPortion)
      }
    }
    this.__insertAdapterOfStaffEntity = object : EntityInsertAdapter<StaffEntity>() {
      // Seven columns in bind order. As with dishes, an id of 0 is turned into NULL and a clashing
      // key is replaced.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `shopping_cart_staff` (`_id`,`cart_id`,`staff_id`,`staff_name`,`order_sum`,`order_done`,`staff_json`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, `entity`: StaffEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.cartId.toLong())
        // staffId is already a Long, so unlike the Int ids it is bound without conversion.
        statement.bindLong(3, entity.staffId)
        statement.bindText(4, entity.staffName)
        // A null order_sum is stored as NULL, but getStaff throws when it reads such a row back,
        // so callers need a non-null sum for the row to stay readable.
        val _tmpOrderSum: String? = converter.toPlainString(entity.orderSum)
        if (_tmpOrderSum == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpOrderSum)
        }
        // Stored as 1 or 0; getStaff reads any non-zero value back as true.
        val _tmp: Int = if (entity.isDone) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindText(7, entity.staffJson)
      }
    }
  }

  /**
   * Runs the cart adapter in a write transaction and returns the row id that insertAndReturnId
   * reports for the inserted or replaced row.
   */
  public override fun insertCart(data: CartEntity): Long {
    return performBlocking(
      __db,
      false,
      true,
    ) { __connection ->
          __insertAdapterOfCartEntity.insertAndReturnId(__connection, data)
    }
  }

  /**
   * Returns the first row for this dish in this cart, or null when there is none. If several
   * modifier variants exist, only the first row SQLite yields is used, since the query has no
   * ORDER BY.
   */
  public override fun getDish(cartId: Int, dishId: Int): DishEntity? {
    return performBlocking(
      __db,
      true,
      false,
    ) { _connection ->
          val _sql: String = "SELECT * FROM shopping_cart_dishes WHERE dish_id= ? AND cart_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // Arguments follow the placeholder order, with the dish id first, even though the method
          // takes cartId first.
          _stmt.bindLong(_argIndex, dishId.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, cartId.toLong())
          // Columns are looked up by name. A schema change that drops or renames one makes this
          // throw before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
          val _columnIndexOfCartId: Int = getColumnIndexOrThrow(_stmt, "cart_id")
          val _columnIndexOfDishId: Int = getColumnIndexOrThrow(_stmt, "dish_id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "dish_name")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "dish_image")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "dish_description")
          val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "dish_price")
          val _columnIndexOfOldPrice: Int = getColumnIndexOrThrow(_stmt, "dish_old_price")
          val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "dish_count")
          val _columnIndexOfModifierHash: Int = getColumnIndexOrThrow(_stmt, "dish_modifier_hash")
          val _columnIndexOfModifiers: Int = getColumnIndexOrThrow(_stmt, "dish_modifiers")
          val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "dish_calories")
          val _columnIndexOfPortion: Int = getColumnIndexOrThrow(_stmt, "dish_portion")
          // Only one step is taken: a match builds the entity, and no match leaves the result
          // null.
          val _result: DishEntity?
          if (_stmt.step()) {
            val _tmpId: Int
            // Integer columns come back as Long and are narrowed with toInt, which keeps only the
            // low 32 bits.
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpCartId: Int
            _tmpCartId = _stmt.getLong(_columnIndexOfCartId).toInt()
            val _tmpDishId: Int
            _tmpDishId = _stmt.getLong(_columnIndexOfDishId).toInt()
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpImage: String?
            if (_stmt.isNull(_columnIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _stmt.getText(_columnIndexOfImage)
            }
            val _tmpDescription: String?
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            }
            val _tmpPrice: BigDecimal?
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfPrice)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfPrice)
            }
            // A null from parse makes error() throw IllegalStateException, because the entity
            // needs a price. dish_old_price below is allowed to stay null.
            val _tmp_1: BigDecimal? = converter.parse(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
            } else {
              _tmpPrice = _tmp_1
            }
            val _tmpOldPrice: BigDecimal?
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfOldPrice)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfOldPrice)
            }
            _tmpOldPrice = converter.parse(_tmp_2)
            val _tmpCount: Int
            _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
            val _tmpModifierHash: String
            _tmpModifierHash = _stmt.getText(_columnIndexOfModifierHash)
            val _tmpModifiers: String
            _tmpModifiers = _stmt.getText(_columnIndexOfModifiers)
            val _tmpCalories: Int
            _tmpCalories = _stmt.getLong(_columnIndexOfCalories).toInt()
            val _tmpPortion: String
            _tmpPortion = _stmt.getText(_columnIndexOfPortion)
            // Positional constructor call, so the argument order must match DishEntity's parameter
            // order.
            _result = DishEntity(_tmpId,_tmpCartId,_tmpDishId,_tmpName,_tmpImage,_tmpDescription,_tmpPrice,_tmpOldPrice,_tmpCount,_tmpModifierHash,_tmpModifiers,_tmpCalories,_tmpPortion)
          } else {
            _result = null
          }
          return@performBlocking _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Removes every row of this dish in this cart whose modifier hash matches exactly; other
   * modifier variants of the same dish stay.
   */
  public override fun deleteDishWithModifiers(
    cartId: Int,
    dishId: Int,
    modifierHash: String,
  ) {
    performBlocking(
      __db,
      false,
      true,
    ) { _connection ->
          val _sql: String = """
        |
        |        DELETE FROM shopping_cart_dishes
        |        WHERE dish_id= ?
        |        AND cart_id = ?
        |        AND dish_modifier_hash = ?
        |    
        """.trimMargin()
        // trimMargin strips the leading bars and leaves a multi-line statement, which SQLite
        // parses the same as a single line.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // Bound in placeholder order: dish id at 1, cart id at 2, hash at 3.
          _stmt.bindLong(_argIndex, dishId.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, cartId.toLong())
          _argIndex = 3
          _stmt.bindText(_argIndex, modifierHash)
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Deletes at most one row, because the inner select returns a single _id for the dish in this
   * cart.
   */
  public override fun deleteDish(cartId: Int, dishId: Int) {
    // When several variants of the dish are in the cart, which row goes is not fixed, because the
    // inner select has LIMIT 1 but no ORDER BY.
    performBlocking(
      __db,
      false,
      true,
    ) { _connection ->
          val _sql: String = """
        |
        |        DELETE FROM shopping_cart_dishes
        |        WHERE _id IN (SELECT _id FROM shopping_cart_dishes WHERE dish_id= ? AND cart_id = ? LIMIT 1)
        |    
        """.trimMargin()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, dishId.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, cartId.toLong())
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Reads the count of this dish in the restaurant's first cart whose deleted flag is 0. With no
   * such cart the subquery yields NULL, cart_id = NULL never matches and the method returns null;
   * a NULL dish_count also gives null. With several variants only the first row stepped counts.
   */
  public override fun findDishCount(restaurantId: Int, dishId: Int): Int? {
    return performBlocking(
      __db,
      true,
      false,
    ) { _connection ->
          val _sql: String = """
        |
        |        SELECT dish_count
        |        FROM shopping_cart_dishes
        |        WHERE dish_id= ?
        |        AND cart_id =
        |            (SELECT _id
        |                FROM shopping_cart
        |                WHERE restaurant_id = ? AND deleted = 0 LIMIT 1)
        |    
        """.trimMargin()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // Dish id binds the outer placeholder and restaurant id the one inside the subquery,
          // matching their order in the text.
          _stmt.bindLong(_argIndex, dishId.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, restaurantId.toLong())
          val _result: Int?
          if (_stmt.step()) {
            val _tmp: Int?
            if (_stmt.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(0).toInt()
            }
            _result = _tmp
          } else {
            _result = null
          }
          return@performBlocking _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Nothing is deleted until the Completable is subscribed. Then every shopping_cart row is
   * removed in a write transaction, and the statement itself names no other table.
   */
  public override fun clearAll(): Completable = run {
    RxRoom.createCompletable(__db, false, true) { _connection ->
          val _sql: String = "DELETE FROM shopping_cart"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Returns the `_id` of the first cart of the restaurant whose deleted flag equals the argument,
   * not a count, and 0 when none match. Example: restaurant 5 with one undeleted cart of `_id` 12
   * gives 12 for deleted = false and 0 for deleted = true.
   */
  public override fun countCarts(restaurantId: Int, deleted: Boolean): Int {
    return performBlocking(
      __db,
      true,
      false,
    ) { _connection ->
          val _sql: String = "SELECT _id FROM shopping_cart WHERE restaurant_id = ? AND deleted = ? LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, restaurantId.toLong())
          _argIndex = 2
          // The flag is bound as 1 or 0 to match how carts store it.
          val _tmp: Int = if (deleted) 1 else 0
          _stmt.bindLong(_argIndex, _tmp.toLong())
          val _result: Int
          if (_stmt.step()) {
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(0).toInt()
            _result = _tmp_1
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
   * Returns every staff row of the cart sorted by staff_name, or an empty list when the cart has
   * none.
   */
  public override fun getStaff(cartId: Int): List<StaffEntity> {
    return performBlocking(
      __db,
      true,
      false,
    ) { _connection ->
          val _sql: String = "SELECT * FROM shopping_cart_staff WHERE cart_id = ? ORDER BY staff_name"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, cartId.toLong())
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
          val _columnIndexOfCartId: Int = getColumnIndexOrThrow(_stmt, "cart_id")
          val _columnIndexOfStaffId: Int = getColumnIndexOrThrow(_stmt, "staff_id")
          val _columnIndexOfStaffName: Int = getColumnIndexOrThrow(_stmt, "staff_name")
          val _columnIndexOfOrderSum: Int = getColumnIndexOrThrow(_stmt, "order_sum")
          val _columnIndexOfOrderDone: Int = getColumnIndexOrThrow(_stmt, "order_done")
          val _columnIndexOfStaffJson: Int = getColumnIndexOrThrow(_stmt, "staff_json")
          val _result: MutableList<StaffEntity> = mutableListOf<StaffEntity>()
          while (_stmt.step()) {
            val _item: StaffEntity
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpCartId: Int
            _tmpCartId = _stmt.getLong(_columnIndexOfCartId).toInt()
            val _tmpStaffId: Long
            _tmpStaffId = _stmt.getLong(_columnIndexOfStaffId)
            val _tmpStaffName: String
            _tmpStaffName = _stmt.getText(_columnIndexOfStaffName)
            val _tmpOrderSum: BigDecimal?
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfOrderSum)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfOrderSum)
            }
            // One row with a null parsed order_sum throws and aborts the whole call; no partial
            // list is returned.
            val _tmp_1: BigDecimal? = converter.parse(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
            } else {
              _tmpOrderSum = _tmp_1
            }
            val _tmpOrderDone: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfOrderDone).toInt()
            // Any non-zero order_done counts as done.
            _tmpOrderDone = _tmp_2 != 0
            val _tmpStaffJson: String
            _tmpStaffJson = _stmt.getText(_columnIndexOfStaffJson)
            _item = StaffEntity(_tmpId,_tmpCartId,_tmpStaffId,_tmpStaffName,_tmpOrderSum,_tmpOrderDone,_tmpStaffJson)
            _result.add(_item)
          }
          return@performBlocking _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Checks dishes, not carts: true when shopping_cart_dishes has at least one row with this
   * cart_id. Example: a cart row with no dishes gives count 0 and false. Since count always
   * returns one row, the else branch is only a guard.
   */
  public override fun hasCart(cartId: Int): Boolean {
    return performBlocking(
      __db,
      true,
      false,
    ) { _connection ->
          val _sql: String = "SELECT count(_id) FROM shopping_cart_dishes WHERE cart_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, cartId.toLong())
          val _result: Boolean
          if (_stmt.step()) {
            val _tmp: Int
            _tmp = _stmt.getLong(0).toInt()
            _result = _tmp != 0
          } else {
            _result = false
          }
          return@performBlocking _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Same mapping as getDish but also filters on dish_modifier_hash, so it picks out one variant of
   * the dish; if several rows share the hash, the first one stepped wins.
   */
  public override fun getDishWithModifiers(
    cartId: Int,
    dishId: Int,
    modifierHash: String,
  ): DishEntity? {
    return performBlocking(
      __db,
      true,
      false,
    ) { _connection ->
          val _sql: String = "SELECT * FROM shopping_cart_dishes WHERE dish_id= ? AND cart_id = ? AND dish_modifier_hash = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, dishId.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, cartId.toLong())
          _argIndex = 3
          // The hash is bound as text at index 3, after the dish and cart ids.
          _stmt.bindText(_argIndex, modifierHash)
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
          val _columnIndexOfCartId: Int = getColumnIndexOrThrow(_stmt, "cart_id")
          val _columnIndexOfDishId: Int = getColumnIndexOrThrow(_stmt, "dish_id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "dish_name")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "dish_image")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "dish_description")
          val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "dish_price")
          val _columnIndexOfOldPrice: Int = getColumnIndexOrThrow(_stmt, "dish_old_price")
          val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "dish_count")
          val _columnIndexOfModifierHash: Int = getColumnIndexOrThrow(_stmt, "dish_modifier_hash")
          val _columnIndexOfModifiers: Int = getColumnIndexOrThrow(_stmt, "dish_modifiers")
          val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "dish_calories")
          val _columnIndexOfPortion: Int = getColumnIndexOrThrow(_stmt, "dish_portion")
          val _result: DishEntity?
          if (_stmt.step()) {
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpCartId: Int
            _tmpCartId = _stmt.getLong(_columnIndexOfCartId).toInt()
            val _tmpDishId: Int
            _tmpDishId = _stmt.getLong(_columnIndexOfDishId).toInt()
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpImage: String?
            if (_stmt.isNull(_columnIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _stmt.getText(_columnIndexOfImage)
            }
            val _tmpDescription: String?
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            }
            val _tmpPrice: BigDecimal?
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfPrice)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfPrice)
            }
            // As in getDish, a null parsed price throws and dish_old_price may stay null.
            val _tmp_1: BigDecimal? = converter.parse(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
            } else {
              _tmpPrice = _tmp_1
            }
            val _tmpOldPrice: BigDecimal?
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfOldPrice)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfOldPrice)
            }
            _tmpOldPrice = converter.parse(_tmp_2)
            val _tmpCount: Int
            _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
            val _tmpModifierHash: String
            _tmpModifierHash = _stmt.getText(_columnIndexOfModifierHash)
            val _tmpModifiers: String
            _tmpModifiers = _stmt.getText(_columnIndexOfModifiers)
            val _tmpCalories: Int
            _tmpCalories = _stmt.getLong(_columnIndexOfCalories).toInt()
            val _tmpPortion: String
            _tmpPortion = _stmt.getText(_columnIndexOfPortion)
            _result = DishEntity(_tmpId,_tmpCartId,_tmpDishId,_tmpName,_tmpImage,_tmpDescription,_tmpPrice,_tmpOldPrice,_tmpCount,_tmpModifierHash,_tmpModifiers,_tmpCalories,_tmpPortion)
          } else {
            _result = null
          }
          return@performBlocking _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Removes this staff member from the given cart only. Staff id binds first and cart id second,
   * as in the SQL.
   */
  public override fun deleteStaff(cartId: Int, staffId: Long) {
    performBlocking(
      __db,
      false,
      true,
    ) { _connection ->
          val _sql: String = "DELETE FROM shopping_cart_staff WHERE staff_id = ? AND cart_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, staffId)
          _argIndex = 2
          _stmt.bindLong(_argIndex, cartId.toLong())
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Removes the cart row with this `_id`; the statement itself touches only shopping_cart.
   */
  public override fun deleteCart(id: Int) {
    performBlocking(
      __db,
      false,
      true,
    ) { _connection ->
          val _sql: String = "DELETE FROM shopping_cart WHERE _id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, id.toLong())
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * The SQL is built once outside the lambda. RxRoom runs the lambda on subscription and again
   * after each change to shopping_cart_dishes, emitting a fresh list every time, which is empty
   * when the cart has no dishes.
   */
  public override fun observeDishes(cartId: Int): Flowable<List<DishEntity>> {
    val _sql: String = "SELECT * FROM shopping_cart_dishes WHERE cart_id = ?"
    // Only shopping_cart_dishes is watched, so a change to shopping_cart alone does not trigger a
    // new emission.
    return RxRoom.createFlowable(__db, false, arrayOf("shopping_cart_dishes"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, cartId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfCartId: Int = getColumnIndexOrThrow(_stmt, "cart_id")
        val _columnIndexOfDishId: Int = getColumnIndexOrThrow(_stmt, "dish_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "dish_name")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "dish_image")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "dish_description")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "dish_price")
        val _columnIndexOfOldPrice: Int = getColumnIndexOrThrow(_stmt, "dish_old_price")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "dish_count")
        val _columnIndexOfModifierHash: Int = getColumnIndexOrThrow(_stmt, "dish_modifier_hash")
        val _columnIndexOfModifiers: Int = getColumnIndexOrThrow(_stmt, "dish_modifiers")
        val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "dish_calories")
        val _columnIndexOfPortion: Int = getColumnIndexOrThrow(_stmt, "dish_portion")
        val _result: MutableList<DishEntity> = mutableListOf<DishEntity>()
        while (_stmt.step()) {
          val _item: DishEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCartId: Int
          _tmpCartId = _stmt.getLong(_columnIndexOfCartId).toInt()
          val _tmpDishId: Int
          _tmpDishId = _stmt.getLong(_columnIndexOfDishId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpImage: String?
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpPrice: BigDecimal?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPrice)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPrice)
          }
          // An exception here, such as a null parsed price, is thrown inside the query lambda and
          // surfaces through the Flowable instead of a list.
          val _tmp_1: BigDecimal? = converter.parse(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpPrice = _tmp_1
          }
          val _tmpOldPrice: BigDecimal?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfOldPrice)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfOldPrice)
          }
          _tmpOldPrice = converter.parse(_tmp_2)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpModifierHash: String
          _tmpModifierHash = _stmt.getText(_columnIndexOfModifierHash)
          val _tmpModifiers: String
          _tmpModifiers = _stmt.getText(_columnIndexOfModifiers)
          val _tmpCalories: Int
          _tmpCalories = _stmt.getLong(_columnIndexOfCalories).toInt()
          val _tmpPortion: String
          _tmpPortion = _stmt.getText(_columnIndexOfPortion)
          _item = DishEntity(_tmpId,_tmpCartId,_tmpDishId,_tmpName,_tmpImage,_tmpDescription,_tmpPrice,_tmpOldPrice,_tmpCount,_tmpModifierHash,_tmpModifiers,_tmpCalories,_tmpPortion)
          _result.add(_item)
        }
        return@createFlowable _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Collects the staff_id of every staff row in the cart, in no specified order, or returns an
   * empty list when there is none.
   */
  public override fun getStaffIds(cartId: Int): List<Long> {
    return performBlocking(
      __db,
      true,
      false,
    ) { _connection ->
          val _sql: String = "SELECT staff_id FROM shopping_cart_staff WHERE cart_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, cartId.toLong())
          val _result: MutableList<Long> = mutableListOf<Long>()
          while (_stmt.step()) {
            val _item: Long
            _item = _stmt.getLong(0)
            _result.add(_item)
          }
          return@performBlocking _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Reads group_order_host_id from the first cart row stepped for the restaurant, whatever its
   * deleted flag; returns 0 when the restaurant has no cart. With several carts only the first row
   * counts, as there is no LIMIT or ORDER BY.
   */
  public override fun getGroupOrderId(restaurantId: Int): Int {
    return performBlocking(
      __db,
      true,
      false,
    ) { _connection ->
          val _sql: String = "SELECT group_order_host_id FROM shopping_cart WHERE restaurant_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, restaurantId.toLong())
          val _result: Int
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
   * Inserts all given staff rows in one write transaction. A row whose key already exists is
   * replaced, and an empty vararg inserts nothing.
   */
  public override fun insertStaff(vararg shoppingCartStaffEntity: StaffEntity) {
    performBlocking(
      __db,
      false,
      true,
    ) { __connection ->
          __insertAdapterOfStaffEntity.insert(__connection, shoppingCartStaffEntity)
    }
  }

  /**
   * The bound is inclusive: with time = 1000, a cart whose created_at is exactly 1000 is deleted
   * too. Rows go regardless of their deleted flag.
   */
  public override fun deleteOlderThan(time: Long) {
    performBlocking(
      __db,
      false,
      true,
    ) { _connection ->
          val _sql: String = "DELETE FROM shopping_cart WHERE created_at <= ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, time)
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Deletes the restaurant's cart rows from shopping_cart itself, all of them whatever their
   * deleted flag. The statement does not name shopping_cart_dishes.
   */
  public override fun clearDishesByRestaurant(restaurantId: Int) {
    performBlocking(
      __db,
      false,
      true,
    ) { _connection ->
          val _sql: String = "DELETE FROM shopping_cart WHERE restaurant_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, restaurantId.toLong())
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Deletes the cart's staff rows whose staff_id is in staffIds; it inserts nothing. Example:
   * staffIds = [7, 9] builds "... IN (?,?) AND cart_id = ?" and binds 7, 9 and then cartId at
   * index 3.
   */
  public override fun setStaff(cartId: Int, staffIds: List<Long>) {
    // One placeholder per staff id; the cart id is bound after them.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM shopping_cart_staff WHERE staff_id IN (")
    val _inputSize: Int = staffIds.size
    // With an empty list nothing is appended, giving IN (), which SQLite accepts and which matches
    // no row. Nothing is deleted, and cartId then binds at index 1.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append(" AND cart_id = ")
    _stringBuilder.append("?")
    // The SQL is finished before performBlocking because its placeholder count depends on the list
    // size, which is already known here.
    val _sql: String = _stringBuilder.toString()
    performBlocking(
      __db,
      false,
      true,
    ) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          for (_item: Long in staffIds) {
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
          }
          // After the loop _argIndex already equals 1 + size; setting it explicitly ties the cart
          // id to the last placeholder.
          _argIndex = 1 + _inputSize
          _stmt.bindLong(_argIndex, cartId.toLong())
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Sets the deleted flag, as 1 or 0, on every cart of the restaurant; nothing changes when it has
   * none.
   */
  public override fun updateDeleted(restaurantId: Int, deleted: Boolean) {
    performBlocking(
      __db,
      false,
      true,
    ) { _connection ->
          val _sql: String = "UPDATE shopping_cart SET deleted = ? WHERE restaurant_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          val _tmp: Int = if (deleted) 1 else 0
          _stmt.bindLong(_argIndex, _tmp.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, restaurantId.toLong())
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * One-shot counterpart of observeDishes with the same SQL and mapping. It returns every dish row
   * of the cart, or an empty list.
   */
  public override fun getDishes(cartId: Int): List<DishEntity> {
    return performBlocking(
      __db,
      true,
      false,
    ) { _connection ->
          val _sql: String = "SELECT * FROM shopping_cart_dishes WHERE cart_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, cartId.toLong())
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
          val _columnIndexOfCartId: Int = getColumnIndexOrThrow(_stmt, "cart_id")
          val _columnIndexOfDishId: Int = getColumnIndexOrThrow(_stmt, "dish_id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "dish_name")
          val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "dish_image")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "dish_description")
          val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "dish_price")
          val _columnIndexOfOldPrice: Int = getColumnIndexOrThrow(_stmt, "dish_old_price")
          val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "dish_count")
          val _columnIndexOfModifierHash: Int = getColumnIndexOrThrow(_stmt, "dish_modifier_hash")
          val _columnIndexOfModifiers: Int = getColumnIndexOrThrow(_stmt, "dish_modifiers")
          val _columnIndexOfCalories: Int = getColumnIndexOrThrow(_stmt, "dish_calories")
          val _columnIndexOfPortion: Int = getColumnIndexOrThrow(_stmt, "dish_portion")
          val _result: MutableList<DishEntity> = mutableListOf<DishEntity>()
          while (_stmt.step()) {
            val _item: DishEntity
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpCartId: Int
            _tmpCartId = _stmt.getLong(_columnIndexOfCartId).toInt()
            val _tmpDishId: Int
            _tmpDishId = _stmt.getLong(_columnIndexOfDishId).toInt()
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpImage: String?
            if (_stmt.isNull(_columnIndexOfImage)) {
              _tmpImage = null
            } else {
              _tmpImage = _stmt.getText(_columnIndexOfImage)
            }
            val _tmpDescription: String?
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            }
            val _tmpPrice: BigDecimal?
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfPrice)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfPrice)
            }
            // A single row with a null parsed price throws and aborts the whole list.
            val _tmp_1: BigDecimal? = converter.parse(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
            } else {
              _tmpPrice = _tmp_1
            }
            val _tmpOldPrice: BigDecimal?
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfOldPrice)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfOldPrice)
            }
            _tmpOldPrice = converter.parse(_tmp_2)
            val _tmpCount: Int
            _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
            val _tmpModifierHash: String
            _tmpModifierHash = _stmt.getText(_columnIndexOfModifierHash)
            val _tmpModifiers: String
            _tmpModifiers = _stmt.getText(_columnIndexOfModifiers)
            val _tmpCalories: Int
            _tmpCalories = _stmt.getLong(_columnIndexOfCalories).toInt()
            val _tmpPortion: String
            _tmpPortion = _stmt.getText(_columnIndexOfPortion)
            _item = DishEntity(_tmpId,_tmpCartId,_tmpDishId,_tmpName,_tmpImage,_tmpDescription,_tmpPrice,_tmpOldPrice,_tmpCount,_tmpModifierHash,_tmpModifiers,_tmpCalories,_tmpPortion)
            _result.add(_item)
          }
          return@performBlocking _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Sets dish_count for the matching variant in the restaurant's first cart with deleted = 0. When
   * the restaurant has only deleted carts, the subquery is NULL and nothing is updated.
   */
  public override fun updateDishCount(
    restaurantId: Int,
    dishId: Int,
    modifierHash: String,
    count: Int,
  ) {
    performBlocking(
      __db,
      false,
      true,
    ) { _connection ->
          val _sql: String = """
        |
        |        UPDATE shopping_cart_dishes SET dish_count = ?
        |        WHERE dish_id = ?
        |        AND dish_modifier_hash = ?
        |        AND cart_id =
        |            (SELECT _id
        |                FROM shopping_cart
        |                WHERE restaurant_id = ? AND deleted = 0 LIMIT 1)
        |    
        """.trimMargin()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // count goes first because the SET placeholder comes before the WHERE ones; dish id,
          // hash and restaurant id follow.
          _stmt.bindLong(_argIndex, count.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, dishId.toLong())
          _argIndex = 3
          _stmt.bindText(_argIndex, modifierHash)
          _argIndex = 4
          _stmt.bindLong(_argIndex, restaurantId.toLong())
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Selects whole rows but reads only column 0 of the first match. It returns true when a row
   * exists and that first column is non-zero, and false when no row matches.
   */
  public override fun hasStaff(cartId: Int, staffId: Long): Boolean {
    return performBlocking(
      __db,
      true,
      false,
    ) { _connection ->
          val _sql: String = "SELECT * FROM shopping_cart_staff WHERE cart_id = ? AND staff_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, cartId.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, staffId)
          val _result: Boolean
          if (_stmt.step()) {
            val _tmp: Int
            _tmp = _stmt.getLong(0).toInt()
            _result = _tmp != 0
          } else {
            _result = false
          }
          return@performBlocking _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * count always yields one row, so the result is count != 0. Example: two rows with the same dish
   * and hash give 2 and true.
   */
  public override fun hasDish(cartId: Int, dishId: Int, modifierHash: String): Boolean {
    return performBlocking(
      __db,
      true,
      false,
    ) { _connection ->
          val _sql: String = "SELECT count(_id) FROM shopping_cart_dishes WHERE cart_id = ? AND dish_id = ? AND dish_modifier_hash = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, cartId.toLong())
          _argIndex = 2
          _stmt.bindLong(_argIndex, dishId.toLong())
          _argIndex = 3
          _stmt.bindText(_argIndex, modifierHash)
          val _result: Boolean
          if (_stmt.step()) {
            val _tmp: Int
            _tmp = _stmt.getLong(0).toInt()
            _result = _tmp != 0
          } else {
            _result = false
          }
          return@performBlocking _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Returns the `_id` of the first cart row of the restaurant, deleted or not, or 0 when there is
   * none. Unlike findDishCount and updateDishCount, it ignores the deleted flag.
   */
  public override fun getCartId(restaurantId: Int): Int {
    return performBlocking(
      __db,
      true,
      false,
    ) { _connection ->
          val _sql: String = "SELECT _id FROM shopping_cart WHERE restaurant_id = ? LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, restaurantId.toLong())
          val _result: Int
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
   * Inserts all given dishes in one write transaction, replacing rows whose key already exists.
   */
  public override fun insertDishes(vararg `data`: DishEntity) {
    performBlocking(
      __db,
      false,
      true,
    ) { __connection ->
          __insertAdapterOfDishEntity.insert(__connection, data)
    }
  }

  /**
   * Re-reads the restaurant's carts on subscription and after each change to shopping_cart. Only
   * the first row is mapped, and the lambda returns null when the restaurant has no cart.
   */
  public override fun observeCart(restaurantId: Int): Flowable<CartEntity> {
    val _sql: String = "SELECT * FROM shopping_cart WHERE restaurant_id = ?"
    return RxRoom.createFlowable(__db, false, arrayOf("shopping_cart"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, restaurantId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurant_id")
        val _columnIndexOfIsGroupOrder: Int = getColumnIndexOrThrow(_stmt, "is_group_order")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfGroupOrderHostId: Int = getColumnIndexOrThrow(_stmt, "group_order_host_id")
        val _columnIndexOfGroupOrderHostUrl: Int = getColumnIndexOrThrow(_stmt, "group_order_host_url")
        val _columnIndexOfIsSupplier: Int = getColumnIndexOrThrow(_stmt, "is_supplier")
        val _result: CartEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpRestaurantId: Int
          _tmpRestaurantId = _stmt.getLong(_columnIndexOfRestaurantId).toInt()
          val _tmpIsGroupOrder: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsGroupOrder).toInt()
          // Each flag column is read as an integer, and any non-zero value becomes true.
          _tmpIsGroupOrder = _tmp != 0
          val _tmpDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          _tmpDeleted = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpGroupOrderHostId: Int
          _tmpGroupOrderHostId = _stmt.getLong(_columnIndexOfGroupOrderHostId).toInt()
          val _tmpGroupOrderHostUrl: String?
          _tmpGroupOrderHostUrl = _stmt.getText(_columnIndexOfGroupOrderHostUrl)
          val _tmpIsSupplier: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSupplier).toInt()
          _tmpIsSupplier = _tmp_2 != 0
          _result = CartEntity(_tmpId,_tmpRestaurantId,_tmpIsGroupOrder,_tmpDeleted,_tmpCreatedAt,_tmpGroupOrderHostId,_tmpGroupOrderHostUrl,_tmpIsSupplier)
        } else {
          _result = null
        }
        return@createFlowable _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * One-shot read of the first cart for the restaurant, or null when there is none; the column
   * mapping is the same as in observeCart.
   */
  public override fun getCart(restaurantId: Int): CartEntity? {
    return performBlocking(
      __db,
      true,
      false,
    ) { _connection ->
          val _sql: String = "SELECT * FROM shopping_cart WHERE restaurant_id = ? LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, restaurantId.toLong())
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
          val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurant_id")
          val _columnIndexOfIsGroupOrder: Int = getColumnIndexOrThrow(_stmt, "is_group_order")
          val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
          val _columnIndexOfGroupOrderHostId: Int = getColumnIndexOrThrow(_stmt, "group_order_host_id")
          val _columnIndexOfGroupOrderHostUrl: Int = getColumnIndexOrThrow(_stmt, "group_order_host_url")
          val _columnIndexOfIsSupplier: Int = getColumnIndexOrThrow(_stmt, "is_supplier")
          val _result: CartEntity?
          if (_stmt.step()) {
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpRestaurantId: Int
            _tmpRestaurantId = _stmt.getLong(_columnIndexOfRestaurantId).toInt()
            val _tmpIsGroupOrder: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfIsGroupOrder).toInt()
            _tmpIsGroupOrder = _tmp != 0
            val _tmpDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
            _tmpDeleted = _tmp_1 != 0
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            val _tmpGroupOrderHostId: Int
            _tmpGroupOrderHostId = _stmt.getLong(_columnIndexOfGroupOrderHostId).toInt()
            val _tmpGroupOrderHostUrl: String?
            _tmpGroupOrderHostUrl = _stmt.getText(_columnIndexOfGroupOrderHostUrl)
            val _tmpIsSupplier: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfIsSupplier).toInt()
            _tmpIsSupplier = _tmp_2 != 0
            _result = CartEntity(_tmpId,_tmpRestaurantId,_tmpIsGroupOrder,_tmpDeleted,_tmpCreatedAt,_tmpGroupOrderHostId,_tmpGroupOrderHostUrl,_tmpIsSupplier)
          } else {
            _result = null
          }
          return@performBlocking _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Deferred until subscribed. It removes only carts with is_supplier = 1, whereas clearAll
   * removes every cart.
   */
  public override fun clearCarts(): Completable = run {
    RxRoom.createCompletable(__db, false, true) { _connection ->
          val _sql: String = "DELETE FROM shopping_cart WHERE is_supplier = 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Writes both host fields on every cart row of the restaurant in one statement; nothing changes
   * when the restaurant has no cart.
   */
  public override fun setGroupOrderHost(
    restaurantId: Int,
    groupOrderHostId: Int,
    groupOrderHostUrl: String,
  ) {
    performBlocking(
      __db,
      false,
      true,
    ) { _connection ->
          val _sql: String = """
        |
        |        UPDATE shopping_cart
        |        SET group_order_host_id = ?,
        |        group_order_host_url = ?
        |        WHERE restaurant_id = ?
        |    
        """.trimMargin()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // Bound in SQL order: host id at 1, host url at 2, restaurant id at 3 in the WHERE
          // clause.
          _stmt.bindLong(_argIndex, groupOrderHostId.toLong())
          _argIndex = 2
          _stmt.bindText(_argIndex, groupOrderHostUrl)
          _argIndex = 3
          _stmt.bindLong(_argIndex, restaurantId.toLong())
          _stmt.step()
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Returns the host url of the first cart row stepped for the restaurant. With no cart row it
   * throws IllegalStateException instead of a default, unlike getGroupOrderId, which falls back to
   * 0.
   */
  public override fun getGroupOrderHostUrl(restaurantId: Int): String {
    return performBlocking(
      __db,
      true,
      false,
    ) { _connection ->
          val _sql: String = "SELECT group_order_host_url FROM shopping_cart WHERE restaurant_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, restaurantId.toLong())
          val _result: String
          if (_stmt.step()) {
            _result = _stmt.getText(0)
          } else {
            error("The query result was empty, but expected a single row to return a NON-NULL object of type <kotlin.String>.")
          }
          return@performBlocking _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Delegates to getCartId and so shares its result: the first cart's `_id`, deleted or not, or 0.
   */
  public override fun findCartId(restaurantId: Int): Int = getCartId(restaurantId)

  /**
   * Removes every staff row of the cart in a write transaction; staff of other carts stay.
   */
  public override fun clearStaff(cartId: Int) {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM shopping_cart_staff WHERE cart_id = ?")
      try {
        _stmt.bindLong(1, cartId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns no classes, because the only converter this DAO uses is constructed inside the class
   * rather than supplied from outside.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
