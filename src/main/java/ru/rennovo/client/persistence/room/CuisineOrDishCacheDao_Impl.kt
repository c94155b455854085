/*
 * Backs ItemDao with SQL against the cache_cuisines_or_dishes table, turning each row's _id,
 * cuisine_or_dish_id and cuisine_or_dish_name columns into a CuisineOrDish and back. Two adapters
 * built once in init hold the insert and delete statements and bind entity fields in that column
 * order. Writes block the caller inside a write transaction, getAll blocks for a read-only query,
 * and observeAll hands back a Flowable that reruns the same query whenever Room reports the table
 * changed. Both reads share one row-to-entity mapping, so a column change must be made in both.
 */
package ru.rennovo.client.persistence.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import diff.DiffResult
import io.reactivex.rxjava3.core.Flowable
import kotlin.reflect.KClass
import app.cuisine.CuisineOrDishEntity as CuisineOrDish

@Suppress(names = arrayOf("CAST_NEVER_SUCCEEDS", "KotlinRedundantDiagnosticSuppress"))
public class CuisineOrDishCacheDao_Impl(
  __db: RoomDatabase,
) : ItemDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCuisineOrDish: EntityInsertAdapter<CuisineOrDish>

  private val __deleteAdapterOfCuisineOrDish: EntityDeleteOrUpdateAdapter<CuisineOrDish>
  init {
    this.__db = __db
    this.__insertAdapterOfCuisineOrDish = object : EntityInsertAdapter<CuisineOrDish>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_cuisines_or_dishes` (`_id`,`cuisine_or_dish_id`,`cuisine_or_dish_name`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CuisineOrDish) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.cuisineOrDishId.toLong())
        statement.bindText(3, entity.cuisineOrDishName)
      }
    }
    this.__deleteAdapterOfCuisineOrDish = object : EntityDeleteOrUpdateAdapter<CuisineOrDish>() {
      protected override fun createQuery(): String =
          "DELETE FROM `cache_cuisines_or_dishes` WHERE `_id` = ? AND `cuisine_or_dish_id` = ? AND `cuisine_or_dish_name` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CuisineOrDish) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.cuisineOrDishId.toLong())
        statement.bindText(3, entity.cuisineOrDishName)
      }
    }
  }

  // Runs the interface's default implementation inside a write transaction.
  public override fun applyDiff(diffResult: DiffResult<CuisineOrDish>): Unit = performBlocking(__db, false, true) {
    _ ->
    super@CuisineOrDishCacheDao_Impl.applyDiff(diffResult)
  }

  /**
   * The whole list is inserted in one transaction, so an exception partway through rolls back
   * every row of the batch.
   */
  public override fun insertAll(data: List<CuisineOrDish>): Unit = performBlocking(__db, false, true) {
    _connection->
    __insertAdapterOfCuisineOrDish.insert(_connection, data)
  }

  public override fun observeAll(): Flowable<List<CuisineOrDish>> {
    val _sql: String = "SELECT * FROM cache_cuisines_or_dishes"
    // Listing the table name ties the Flowable to Room's change tracking: each write to
    // cache_cuisines_or_dishes makes it run the query again and emit the fresh list.
    return RxRoom.createFlowable(__db, false, arrayOf("cache_cuisines_or_dishes")) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name before stepping, so SELECT * column order does not matter,
        // and a missing column throws instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfCuisineOrDishId: Int = getColumnIndexOrThrow(_stmt,
            "cuisine_or_dish_id")
        val _columnIndexOfCuisineOrDishName: Int = getColumnIndexOrThrow(_stmt,
            "cuisine_or_dish_name")
        val _result: MutableList<CuisineOrDish> = mutableListOf()
        while (_stmt.step()) {
          val _item: CuisineOrDish
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCuisineOrDishId: Int
          _tmpCuisineOrDishId = _stmt.getLong(_columnIndexOfCuisineOrDishId).toInt()
          val _tmpCuisineOrDishName: String
          _tmpCuisineOrDishName = _stmt.getText(_columnIndexOfCuisineOrDishName)
          _item = CuisineOrDish(_tmpId,_tmpCuisineOrDishId,_tmpCuisineOrDishName)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when reading a row throws.
        _stmt.close()
      }
    }
  }

  public override fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    // One placeholder is appended per id, so three ids give IN (?,?,?) and every id is bound
    // separately instead of being spliced into the SQL.
    _stringBuilder.append("DELETE FROM cache_cuisines_or_dishes WHERE cuisine_or_dish_id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite bind positions start at 1, matching the first placeholder.
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the DELETE; it returns no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAll(): List<CuisineOrDish> {
    val _sql: String = "SELECT * FROM cache_cuisines_or_dishes"
    // Marked read-only and run outside a transaction, since it only selects.
    return performBlocking(__db, true, false) {
      _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfCuisineOrDishId: Int = getColumnIndexOrThrow(_stmt,
            "cuisine_or_dish_id")
        val _columnIndexOfCuisineOrDishName: Int = getColumnIndexOrThrow(_stmt,
            "cuisine_or_dish_name")
        val _result: MutableList<CuisineOrDish> = mutableListOf()
        while (_stmt.step()) {
          val _item: CuisineOrDish
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCuisineOrDishId: Int
          _tmpCuisineOrDishId = _stmt.getLong(_columnIndexOfCuisineOrDishId).toInt()
          val _tmpCuisineOrDishName: String
          _tmpCuisineOrDishName = _stmt.getText(_columnIndexOfCuisineOrDishName)
          _item = CuisineOrDish(_tmpId,_tmpCuisineOrDishId,_tmpCuisineOrDishName)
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
     * Every entity field maps directly to an SQLite integer or text value, so no type converters
     * are required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
