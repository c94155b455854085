/*
 * Stores and reads rows of the cache_user_address table as UserAddressEntity values through a
 * RoomDatabase. Bulk insert, delete by address id and diff application run as blocking calls
 * inside a write transaction. Clearing the table runs lazily as an RxJava Completable. The full
 * read runs blocking and read-only, without a transaction. The insert adapter built in init holds
 * the insert SQL and the field-to-placeholder binding, and insertAll reuses it for every row.
 */
package ru.rennovo.client.persistence.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import diff.DiffResult
import app.address.UserAddressEntity
import io.reactivex.rxjava3.core.Completable
import kotlin.reflect.KClass

/**
 * Implements TagDao over the one database passed in; the database and the insert adapter are set
 * once in init and never reassigned.
 */
@Suppress("ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName")
class UserAddressCacheDao_Impl(
  __db: RoomDatabase,
) : TagDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserAddressEntity: EntityInsertAdapter<UserAddressEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfUserAddressEntity = object : EntityInsertAdapter<UserAddressEntity>() {
      // OR REPLACE removes a row that clashes on a unique or primary key and writes the new one
      // instead of failing; nullif sends an id of 0 as NULL, while an id of 5 is written as 5.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_user_address` (`_id`,`address_id`,`full`,`town`,`street`,`building`,`apartment`,`entrance`,`door_code`,`floor`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder indices are 1-based and must follow the column order of the query above, from
      // 1 for _id to 12 for longitude; reordering either side puts values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: UserAddressEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.addressId)
        statement.bindText(3, entity.full)
        statement.bindText(4, entity.town)
        statement.bindText(5, entity.street)
        statement.bindText(6, entity.building)
        statement.bindText(7, entity.apartment)
        statement.bindText(8, entity.entrance)
        statement.bindText(9, entity.doorCode)
        statement.bindText(10, entity.floor)
        statement.bindDouble(11, entity.latitude)
        statement.bindDouble(12, entity.longitude)
      }
    }
  }

  /**
   * Because the default body runs in one transaction, its writes commit together or all roll back
   * if it throws.
   */
  public override fun applyDiff(diffResult: DiffResult<UserAddressEntity>): Unit {
    // Runs the interface's default implementation inside a write transaction
    performBlocking(__db, false, true) { _ ->
      super@UserAddressCacheDao_Impl.applyDiff(diffResult)
    }
  }

  public override fun insertAll(`data`: List<UserAddressEntity>): Unit {
    // The whole list goes in one transaction, so a failure on any row rolls back the rows already
    // written; an empty list writes nothing.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfUserAddressEntity.insert(_connection, data)
    }
  }

  /**
   * Builds one DELETE with a placeholder per id: two ids give "IN (?,?)" with the ids bound to
   * indices 1 and 2 in list order.
   */
  public override fun deleteByIds(ids: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM cache_user_address WHERE address_id IN (")
    val _inputSize: Int = ids.size
    // The SQL is built before the transaction because the placeholder count depends on ids.size
    // and must equal the number of binds below.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performBlocking(__db, false, true) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the DELETE; it yields no rows, so the result is not read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clearAll(): Completable {
    val _sql: String = "DELETE FROM cache_user_address"
    // Nothing runs at this call; the delete runs in a write transaction when the returned
    // Completable is subscribed, and a failure reaches the subscriber as an error.
    return RxRoom.createCompletable(__db, false, true) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAll(): List<UserAddressEntity> {
    val _sql: String = "SELECT * FROM cache_user_address"
    // true marks the access read-only and false skips the transaction.
    return performBlocking(__db, true, false) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once before the row loop, and a missing column
        // throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfAddressId: Int = getColumnIndexOrThrow(_stmt, "address_id")
        val _columnIndexOfFull: Int = getColumnIndexOrThrow(_stmt, "full")
        val _columnIndexOfTown: Int = getColumnIndexOrThrow(_stmt, "town")
        val _columnIndexOfStreet: Int = getColumnIndexOrThrow(_stmt, "street")
        val _columnIndexOfBuilding: Int = getColumnIndexOrThrow(_stmt, "building")
        val _columnIndexOfApartment: Int = getColumnIndexOrThrow(_stmt, "apartment")
        val _columnIndexOfEntrance: Int = getColumnIndexOrThrow(_stmt, "entrance")
        val _columnIndexOfDoorCode: Int = getColumnIndexOrThrow(_stmt, "door_code")
        val _columnIndexOfFloor: Int = getColumnIndexOrThrow(_stmt, "floor")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _result: MutableList<UserAddressEntity> = mutableListOf()
        // Each step moves to the next row and returns false after the last, so an empty table
        // gives an empty list.
        while (_stmt.step()) {
          val _tmpId: Int
          // The key is read as a Long and narrowed with toInt, which keeps only the low 32 bits.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpAddressId: Long
          _tmpAddressId = _stmt.getLong(_columnIndexOfAddressId)
          val _tmpFull: String
          _tmpFull = _stmt.getText(_columnIndexOfFull)
          val _tmpTown: String
          _tmpTown = _stmt.getText(_columnIndexOfTown)
          val _tmpStreet: String
          _tmpStreet = _stmt.getText(_columnIndexOfStreet)
          val _tmpBuilding: String
          _tmpBuilding = _stmt.getText(_columnIndexOfBuilding)
          val _tmpApartment: String
          _tmpApartment = _stmt.getText(_columnIndexOfApartment)
          val _tmpEntrance: String
          _tmpEntrance = _stmt.getText(_columnIndexOfEntrance)
          val _tmpDoorCode: String
          _tmpDoorCode = _stmt.getText(_columnIndexOfDoorCode)
          val _tmpFloor: String
          _tmpFloor = _stmt.getText(_columnIndexOfFloor)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          // Arguments are passed by position, so their order has to match the UserAddressEntity
          // constructor.
          _result.add(UserAddressEntity(_tmpId, _tmpAddressId, _tmpFull, _tmpTown, _tmpStreet, _tmpBuilding, _tmpApartment, _tmpEntrance, _tmpDoorCode, _tmpFloor, _tmpLatitude, _tmpLongitude))
        }
        // The list is the block's result, which performBlocking returns after the finally block
        // closes the statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * An empty list means this DAO registers no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
