/*
 * Maps a Restaurant onto the 13 columns of cache_near_restaurants for INSERT OR REPLACE. Booleans
 * are stored as 1 or 0, and the Float distance is widened to Double.
 */
package ru.rennovo.client.persistence.room

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import restaurant.CachedRestaurant as Restaurant

internal class RestaurantInsertAdapter(
) : EntityInsertAdapter<Restaurant>() {
  /**
   * nullif(?, 0) turns an id of 0 into NULL, letting SQLite assign the key for a new row. OR
   * REPLACE overwrites a row with a matching key.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `cache_near_restaurants` (`_id`,`restaurant_id`,`distance`,`name`,`address`,`image`,`latitude`,`longitude`,`cuisine`,`work_time`,`pay_type_qr`,`pay_type_card`,`pay_type_combined`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Binding positions 1 to 13 must follow the column order in createQuery. For example, an id of 0
   * bound at position 1 is stored as NULL.
   */
  protected override fun bind(statement: SQLiteStatement, entity: Restaurant) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindLong(2, entity.restaurantId.toLong())
    statement.bindDouble(3, entity.distance.toDouble())
    statement.bindText(4, entity.name)
    statement.bindText(5, entity.address)
    statement.bindText(6, entity.image)
    statement.bindDouble(7, entity.latitude)
    statement.bindDouble(8, entity.longitude)
    statement.bindText(9, entity.cuisine)
    statement.bindText(10, entity.workTime)
    val _tmp: Int = if (entity.payTypeQr) 1 else 0
    statement.bindLong(11, _tmp.toLong())
    val _tmp_1: Int = if (entity.payTypeCard) 1 else 0
    statement.bindLong(12, _tmp_1.toLong())
    val _tmp_2: Int = if (entity.payTypeCombined) 1 else 0
    statement.bindLong(13, _tmp_2.toLong())
  }
}
