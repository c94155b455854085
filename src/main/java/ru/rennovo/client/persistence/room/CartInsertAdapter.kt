/*
 * Maps a ShoppingCartEntity to one INSERT OR REPLACE into shopping_cart, which Room's insert
 * adapter runs. The three boolean fields are stored as 1 or 0.
 */
package ru.rennovo.client.persistence.room

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.cart2.ShoppingCartEntity as CartEntity

internal class CartInsertAdapter() : EntityInsertAdapter<CartEntity>() {
  /**
   * Placeholders follow the column order, so bind index n fills the n-th listed column. nullif
   * turns an id of 0 into NULL before it reaches `_id`.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `shopping_cart` (`_id`,`restaurant_id`,`is_group_order`,`deleted`,`created_at`,`group_order_host_id`,`group_order_host_url`,`is_supplier`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, `entity`: CartEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindLong(2, entity.restaurantId.toLong())
    val _tmp: Int = if (entity.isGroupOrder) 1 else 0
    statement.bindLong(3, _tmp.toLong())
    val _tmp_1: Int = if (entity.isDeleted) 1 else 0
    statement.bindLong(4, _tmp_1.toLong())
    statement.bindLong(5, entity.createdAt)
    statement.bindLong(6, entity.groupOrderHostId.toLong())
    statement.bindText(7, entity.groupOrderHostUrl)
    val _tmp_2: Int = if (entity.isSupplier) 1 else 0
    statement.bindLong(8, _tmp_2.toLong())
  }
}
