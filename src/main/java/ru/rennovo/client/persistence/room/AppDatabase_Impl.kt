/*
 * Gives the app's Room database its concrete schema, lifecycle hooks and DAO instances.
 * createOpenDelegate supplies the object the library drives when a connection opens: on a fresh
 * file it creates eight tables plus a master row holding the identity hash, on every open it turns
 * on foreign keys and starts the invalidation tracker, and it validates each table against the
 * live file. Validation stops at the first table that differs. The tracker, clearAllTables and
 * dropAllTables all name the same eight tables, so a table added to createAllTables has to be
 * added to each of them. DAO objects are built lazily and shared through the accessor methods at
 * the end.
 */
package ru.rennovo.client.persistence.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import java.util.LinkedHashMap
import kotlin.reflect.KClass

/**
 * Concrete AppDatabase that the library instantiates. All DAO fields hold lazy wrappers, so
 * constructing the database creates no DAO until an accessor is first called.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "ABSTRACT_SUPER_CALL_WARNING", "ABSTRACT_PROPERTY_WARNING")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to shoppingCartDao() still
   * build exactly one ShoppingCartDao_Impl bound to this database.
   */
  private val _shoppingCartDao: Lazy<ShoppingCartDao> = lazy {
    ShoppingCartDao_Impl(this)
  }

  /**
   * Backs filteredItemDao(). The field type is the FilteredItemDao interface, while the instance
   * is a NearRestaurantsCacheDao_Impl.
   */
  private val _nearRestaurantsCacheDao: Lazy<FilteredItemDao> = lazy {
    NearRestaurantsCacheDao_Impl(this)
  }

  /**
   * Backs pagedItemDao() with a MyOrdersCacheDao_Impl, created once on first access.
   */
  private val _myOrdersCacheDao: Lazy<PagedItemDao> = lazy {
    MyOrdersCacheDao_Impl(this)
  }

  /**
   * Backs tagDao() with a UserAddressCacheDao_Impl, created once on first access.
   */
  private val _userAddressCacheDao: Lazy<TagDao> = lazy {
    UserAddressCacheDao_Impl(this)
  }

  /**
   * Backs cuisineDao() with a CuisinesCacheDao_Impl, created once on first access.
   */
  private val _cuisinesCacheDao: Lazy<CuisineDao> = lazy {
    CuisinesCacheDao_Impl(this)
  }

  /**
   * Backs itemDao() with a CuisineOrDishCacheDao_Impl, created once on first access.
   */
  private val _cuisineOrDishCacheDao: Lazy<ItemDao> = lazy {
    CuisineOrDishCacheDao_Impl(this)
  }

  /**
   * Builds the delegate the library calls back into while opening, creating, migrating and
   * validating the database file. Every hook below works only on the connection it is handed.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The arguments are the schema version (31), the identity hash and a legacy identity hash. The
    // identity hash must equal the string written into room_master_table in createAllTables, or
    // the stored and expected hashes will not match on the next open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(31,
        "a77a9ab99c147a97a06a86d2712b566d", "acf37834b7caf4c9bb7911572ad7ddb7") {
      // Runs only when the database is being created. IF NOT EXISTS makes each statement a no-op
      // for a table that is already present, so a partly built file does not raise an error here.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `shopping_cart` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `restaurant_id` INTEGER NOT NULL, `is_group_order` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `group_order_host_id` INTEGER NOT NULL, `group_order_host_url` TEXT NOT NULL, `is_supplier` INTEGER NOT NULL)")
        // Each dish row points at its cart through cart_id. ON DELETE CASCADE removes a cart's
        // dishes when that cart row is deleted, but only while the connection has foreign keys
        // enabled (see onOpen).
        connection.execSQL("CREATE TABLE IF NOT EXISTS `shopping_cart_dishes` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cart_id` INTEGER NOT NULL, `dish_id` INTEGER NOT NULL, `dish_name` TEXT NOT NULL, `dish_image` TEXT, `dish_description` TEXT, `dish_price` TEXT NOT NULL, `dish_old_price` TEXT, `dish_count` INTEGER NOT NULL, `dish_modifier_hash` TEXT NOT NULL, `dish_modifiers` TEXT NOT NULL, `dish_calories` INTEGER NOT NULL, `dish_portion` TEXT NOT NULL, FOREIGN KEY(`cart_id`) REFERENCES `shopping_cart`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Non-unique index on cart_id, so one cart can hold many dish rows. It speeds lookups of a
        // cart's dishes and the cascade delete from shopping_cart.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shopping_cart_dishes_cart_id` ON `shopping_cart_dishes` (`cart_id`)")
        // Same cart_id foreign key and cascade rule as shopping_cart_dishes. Deleting a cart
        // therefore removes both its dishes and its staff rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `shopping_cart_staff` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cart_id` INTEGER NOT NULL, `staff_id` INTEGER NOT NULL, `staff_name` TEXT NOT NULL, `order_sum` TEXT NOT NULL, `order_done` INTEGER NOT NULL, `staff_json` TEXT NOT NULL, FOREIGN KEY(`cart_id`) REFERENCES `shopping_cart`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shopping_cart_staff_cart_id` ON `shopping_cart_staff` (`cart_id`)")
        // Unique across the whole table, not per cart. A row with staff_id 7 under cart 1 blocks a
        // second staff_id 7 row under cart 2, and how that conflict ends depends on the inserting
        // DAO's conflict strategy.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_shopping_cart_staff_staff_id` ON `shopping_cart_staff` (`staff_id`)")
        // The _id primary key is local, while cuisine_id carries the external id. The unique index
        // on the next line allows each cuisine_id only once.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_cuisines` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cuisine_id` INTEGER NOT NULL, `cuisine_name` TEXT NOT NULL, `image` TEXT NOT NULL, `is_supplier` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cache_cuisines_cuisine_id` ON `cache_cuisines` (`cuisine_id`)")
        // The unique index on the following line allows each cuisine_or_dish_id value only once in
        // this table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_cuisines_or_dishes` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cuisine_or_dish_id` INTEGER NOT NULL, `cuisine_or_dish_name` TEXT NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cache_cuisines_or_dishes_cuisine_or_dish_id` ON `cache_cuisines_or_dishes` (`cuisine_or_dish_id`)")
        // distance, latitude and longitude are REAL (floating point). The three pay_type columns
        // are INTEGER, and the next line makes restaurant_id unique.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_near_restaurants` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `restaurant_id` INTEGER NOT NULL, `distance` REAL NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `image` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `cuisine` TEXT NOT NULL, `work_time` TEXT NOT NULL, `pay_type_qr` INTEGER NOT NULL, `pay_type_card` INTEGER NOT NULL, `pay_type_combined` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cache_near_restaurants_restaurant_id` ON `cache_near_restaurants` (`restaurant_id`)")
        // order_id is kept unique by the index on the next line. order_delivery_time is stored as
        // an INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_my_orders` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` INTEGER NOT NULL, `restaurant_name` TEXT NOT NULL, `status` TEXT NOT NULL, `status_code` INTEGER NOT NULL, `order_type` TEXT NOT NULL, `order_sum` TEXT NOT NULL, `order_delivery_time` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cache_my_orders_order_id` ON `cache_my_orders` (`order_id`)")
        // Every address part is NOT NULL TEXT, so a missing part has to be written as some
        // non-null string. address_id is made unique on the next line.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_user_address` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address_id` INTEGER NOT NULL, `full` TEXT NOT NULL, `town` TEXT NOT NULL, `street` TEXT NOT NULL, `building` TEXT NOT NULL, `apartment` TEXT NOT NULL, `entrance` TEXT NOT NULL, `door_code` TEXT NOT NULL, `floor` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cache_user_address_address_id` ON `cache_user_address` (`address_id`)")
        // Bookkeeping table the library reads on later opens to compare the file's stored identity
        // hash with the one the delegate expects.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id keeps at most one hash row, overwriting any earlier
        // value instead of failing on the primary key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a77a9ab99c147a97a06a86d2712b566d')")
      }

      // Drops every entity table but not room_master_table. The IF EXISTS clause keeps the call
      // from failing on tables that were never created.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `shopping_cart`")
        connection.execSQL("DROP TABLE IF EXISTS `shopping_cart_dishes`")
        connection.execSQL("DROP TABLE IF EXISTS `shopping_cart_staff`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_cuisines`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_cuisines_or_dishes`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_near_restaurants`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_my_orders`")
        connection.execSQL("DROP TABLE IF EXISTS `cache_user_address`")
      }

      // No extra work after creation. Everything the schema needs is done in createAllTables.
      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      // Runs on each open, after creation or migration.
      public override fun onOpen(connection: SQLiteConnection): Unit {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Starts change tracking on this connection so observers of the eight tables listed in
        // createInvalidationTracker are notified of writes.
        this@AppDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      // Nothing runs after migrations. Validation is handled by onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // Removes full-text-search sync triggers before migration steps run. None of the tables
      // declared in this class are FTS tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Checks each table in turn by building the expected shape and comparing it with the shape
      // read from the open file. The first mismatch returns invalid with an Expected/Found message
      // naming the table and its entity class, and later tables are not checked.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // LinkedHashMap keeps columns in insertion order, so the Expected text lists them in the
        // same order as the CREATE statement.
        val _columnsShoppingCart: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key, default
        // value and origin flag. _id is primary-key position 1 and every other column uses 0.
        _columnsShoppingCart.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsShoppingCart.put("restaurant_id", TableInfo.Column("restaurant_id", "INTEGER", true, 0,
            null, 1))
        _columnsShoppingCart.put("is_group_order", TableInfo.Column("is_group_order", "INTEGER", true, 0,
            null, 1))
        _columnsShoppingCart.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, 1))
        _columnsShoppingCart.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
        _columnsShoppingCart.put("group_order_host_id", TableInfo.Column("group_order_host_id", "INTEGER",
            true, 0, null, 1))
        _columnsShoppingCart.put("group_order_host_url", TableInfo.Column("group_order_host_url", "TEXT",
            true, 0, null, 1))
        _columnsShoppingCart.put("is_supplier", TableInfo.Column("is_supplier", "INTEGER", true, 0, null,
            1))
        // Empty sets state that shopping_cart must have no foreign keys and no indices. An index
        // added to the file by hand would make validation fail.
        val _foreignKeysShoppingCart: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesShoppingCart: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoShoppingCart: TableInfo = TableInfo("shopping_cart", _columnsShoppingCart,
            _foreignKeysShoppingCart, _indicesShoppingCart)
        // Reads the live table's columns, foreign keys and indices through the same connection,
        // for comparison with the expected description.
        val _existingShoppingCart: TableInfo = TableInfo.read(connection, "shopping_cart")
        // Structural equality. A mismatch in type, nullability, key position, foreign keys or
        // indices fails here.
        if (!_infoShoppingCart.equals(_existingShoppingCart)) {
          return RoomOpenDelegate.ValidationResult(false,
              "shopping_cart(ru.rennovo.client.persistence.room.entity.cart.ShoppingCartEntity).\n Expected:\n$_infoShoppingCart\n Found:\n$_existingShoppingCart")
        }
        val _columnsShoppingCartDishes: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsShoppingCartDishes.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsShoppingCartDishes.put("cart_id", TableInfo.Column("cart_id", "INTEGER", true, 0, null, 1))
        _columnsShoppingCartDishes.put("dish_id", TableInfo.Column("dish_id", "INTEGER", true, 0, null, 1))
        _columnsShoppingCartDishes.put("dish_name", TableInfo.Column("dish_name", "TEXT", true, 0, null, 1))
        // The NOT NULL flag is false here, matching the nullable dish_image column in the CREATE
        // statement. dish_description and dish_old_price follow the same rule.
        _columnsShoppingCartDishes.put("dish_image", TableInfo.Column("dish_image", "TEXT", false, 0, null,
            1))
        _columnsShoppingCartDishes.put("dish_description", TableInfo.Column("dish_description", "TEXT",
            false, 0, null, 1))
        _columnsShoppingCartDishes.put("dish_price", TableInfo.Column("dish_price", "TEXT", true, 0, null,
            1))
        _columnsShoppingCartDishes.put("dish_old_price", TableInfo.Column("dish_old_price", "TEXT", false, 0,
            null, 1))
        _columnsShoppingCartDishes.put("dish_count", TableInfo.Column("dish_count", "INTEGER", true, 0, null,
            1))
        _columnsShoppingCartDishes.put("dish_modifier_hash", TableInfo.Column("dish_modifier_hash", "TEXT",
            true, 0, null, 1))
        _columnsShoppingCartDishes.put("dish_modifiers", TableInfo.Column("dish_modifiers", "TEXT", true, 0,
            null, 1))
        _columnsShoppingCartDishes.put("dish_calories", TableInfo.Column("dish_calories", "INTEGER", true, 0,
            null, 1))
        _columnsShoppingCartDishes.put("dish_portion", TableInfo.Column("dish_portion", "TEXT", true, 0,
            null, 1))
        val _foreignKeysShoppingCartDishes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. These mirror the cart_id clause of
        // the CREATE statement.
        _foreignKeysShoppingCartDishes.add(TableInfo.ForeignKey("shopping_cart", "CASCADE", "NO ACTION",
            listOf("cart_id"), listOf("_id")))
        val _indicesShoppingCartDishes: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are name, unique flag, columns and sort orders. The false flag here
        // matches the plain CREATE INDEX used for cart_id.
        _indicesShoppingCartDishes.add(TableInfo.Index("index_shopping_cart_dishes_cart_id", false,
            listOf("cart_id"), listOf("ASC")))
        val _infoShoppingCartDishes: TableInfo = TableInfo("shopping_cart_dishes", _columnsShoppingCartDishes,
            _foreignKeysShoppingCartDishes, _indicesShoppingCartDishes)
        val _existingShoppingCartDishes: TableInfo = TableInfo.read(connection,
            "shopping_cart_dishes")
        if (!_infoShoppingCartDishes.equals(_existingShoppingCartDishes)) {
          return RoomOpenDelegate.ValidationResult(false,
              "shopping_cart_dishes(ru.rennovo.client.persistence.room.entity.cart.ShoppingCartDishEntity).\n Expected:\n$_infoShoppingCartDishes\n Found:\n$_existingShoppingCartDishes")
        }
        val _columnsShoppingCartStaff: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsShoppingCartStaff.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsShoppingCartStaff.put("cart_id", TableInfo.Column("cart_id", "INTEGER", true, 0, null, 1))
        _columnsShoppingCartStaff.put("staff_id", TableInfo.Column("staff_id", "INTEGER", true, 0, null, 1))
        _columnsShoppingCartStaff.put("staff_name", TableInfo.Column("staff_name", "TEXT", true, 0, null, 1))
        _columnsShoppingCartStaff.put("order_sum", TableInfo.Column("order_sum", "TEXT", true, 0, null, 1))
        _columnsShoppingCartStaff.put("order_done", TableInfo.Column("order_done", "INTEGER", true, 0, null,
            1))
        _columnsShoppingCartStaff.put("staff_json", TableInfo.Column("staff_json", "TEXT", true, 0, null,
            1))
        val _foreignKeysShoppingCartStaff: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysShoppingCartStaff.add(TableInfo.ForeignKey("shopping_cart", "CASCADE", "NO ACTION",
            listOf("cart_id"), listOf("_id")))
        val _indicesShoppingCartStaff: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesShoppingCartStaff.add(TableInfo.Index("index_shopping_cart_staff_cart_id", false,
            listOf("cart_id"), listOf("ASC")))
        // The unique flag true must match the CREATE UNIQUE INDEX on staff_id. If that statement
        // changed without this line, every open would fail validation.
        _indicesShoppingCartStaff.add(TableInfo.Index("index_shopping_cart_staff_staff_id", true,
            listOf("staff_id"), listOf("ASC")))
        val _infoShoppingCartStaff: TableInfo = TableInfo("shopping_cart_staff", _columnsShoppingCartStaff,
            _foreignKeysShoppingCartStaff, _indicesShoppingCartStaff)
        val _existingShoppingCartStaff: TableInfo = TableInfo.read(connection,
            "shopping_cart_staff")
        if (!_infoShoppingCartStaff.equals(_existingShoppingCartStaff)) {
          return RoomOpenDelegate.ValidationResult(false,
              "shopping_cart_staff(ru.rennovo.client.persistence.room.entity.cart.ShoppingCartStaffEntity).\n Expected:\n$_infoShoppingCartStaff\n Found:\n$_existingShoppingCartStaff")
        }
        val _columnsCacheCuisines: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCacheCuisines.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsCacheCuisines.put("cuisine_id", TableInfo.Column("cuisine_id", "INTEGER", true, 0, null, 1))
        _columnsCacheCuisines.put("cuisine_name", TableInfo.Column("cuisine_name", "TEXT", true, 0, null, 1))
        _columnsCacheCuisines.put("image", TableInfo.Column("image", "TEXT", true, 0, null, 1))
        _columnsCacheCuisines.put("is_supplier", TableInfo.Column("is_supplier", "INTEGER", true, 0, null, 1))
        _columnsCacheCuisines.put("sort_order", TableInfo.Column("sort_order", "INTEGER", true, 0, null, 1))
        val _foreignKeysCacheCuisines: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCacheCuisines: MutableSet<TableInfo.Index> = mutableSetOf()
        // Unique cuisine_id index expected, matching createAllTables.
        _indicesCacheCuisines.add(TableInfo.Index("index_cache_cuisines_cuisine_id", true,
            listOf("cuisine_id"), listOf("ASC")))
        val _infoCacheCuisines: TableInfo = TableInfo("cache_cuisines", _columnsCacheCuisines,
            _foreignKeysCacheCuisines, _indicesCacheCuisines)
        val _existingCacheCuisines: TableInfo = TableInfo.read(connection, "cache_cuisines")
        if (!_infoCacheCuisines.equals(_existingCacheCuisines)) {
          return RoomOpenDelegate.ValidationResult(false,
              "cache_cuisines(ru.rennovo.client.persistence.room.entity.cache.CuisinesEntity).\n Expected:\n$_infoCacheCuisines\n Found:\n$_existingCacheCuisines")
        }
        val _columnsCacheCuisinesOrDishes: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCacheCuisinesOrDishes.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsCacheCuisinesOrDishes.put("cuisine_or_dish_id", TableInfo.Column("cuisine_or_dish_id",
            "INTEGER", true, 0, null, 1))
        _columnsCacheCuisinesOrDishes.put("cuisine_or_dish_name", TableInfo.Column("cuisine_or_dish_name",
            "TEXT", true, 0, null, 1))
        val _foreignKeysCacheCuisinesOrDishes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCacheCuisinesOrDishes: MutableSet<TableInfo.Index> = mutableSetOf()
        // Unique index on cuisine_or_dish_id expected, matching createAllTables.
        _indicesCacheCuisinesOrDishes.add(TableInfo.Index("index_cache_cuisines_or_dishes_cuisine_or_dish_id",
            true, listOf("cuisine_or_dish_id"), listOf("ASC")))
        val _infoCacheCuisinesOrDishes: TableInfo = TableInfo("cache_cuisines_or_dishes",
            _columnsCacheCuisinesOrDishes, _foreignKeysCacheCuisinesOrDishes,
            _indicesCacheCuisinesOrDishes)
        val _existingCacheCuisinesOrDishes: TableInfo = TableInfo.read(connection,
            "cache_cuisines_or_dishes")
        if (!_infoCacheCuisinesOrDishes.equals(_existingCacheCuisinesOrDishes)) {
          return RoomOpenDelegate.ValidationResult(false,
              "cache_cuisines_or_dishes(ru.rennovo.client.persistence.room.entity.cache.CuisineOrDishEntity).\n Expected:\n$_infoCacheCuisinesOrDishes\n Found:\n$_existingCacheCuisinesOrDishes")
        }
        val _columnsCacheNearRestaurants: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCacheNearRestaurants.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsCacheNearRestaurants.put("restaurant_id", TableInfo.Column("restaurant_id", "INTEGER", true,
            0, null, 1))
        // REAL here must match the REAL column type used in createAllTables for distance, latitude
        // and longitude.
        _columnsCacheNearRestaurants.put("distance", TableInfo.Column("distance", "REAL", true, 0, null, 1))
        _columnsCacheNearRestaurants.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsCacheNearRestaurants.put("address", TableInfo.Column("address", "TEXT", true, 0, null, 1))
        _columnsCacheNearRestaurants.put("image", TableInfo.Column("image", "TEXT", true, 0, null, 1))
        _columnsCacheNearRestaurants.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
        _columnsCacheNearRestaurants.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
        _columnsCacheNearRestaurants.put("cuisine", TableInfo.Column("cuisine", "TEXT", true, 0, null, 1))
        _columnsCacheNearRestaurants.put("work_time", TableInfo.Column("work_time", "TEXT", true, 0, null, 1))
        _columnsCacheNearRestaurants.put("pay_type_qr", TableInfo.Column("pay_type_qr", "INTEGER", true, 0,
            null, 1))
        _columnsCacheNearRestaurants.put("pay_type_card", TableInfo.Column("pay_type_card", "INTEGER", true,
            0, null, 1))
        _columnsCacheNearRestaurants.put("pay_type_combined",
            TableInfo.Column("pay_type_combined", "INTEGER", true, 0, null, 1))
        val _foreignKeysCacheNearRestaurants: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCacheNearRestaurants: MutableSet<TableInfo.Index> = mutableSetOf()
        // Unique restaurant_id index expected, matching createAllTables.
        _indicesCacheNearRestaurants.add(TableInfo.Index("index_cache_near_restaurants_restaurant_id", true,
            listOf("restaurant_id"), listOf("ASC")))
        val _infoCacheNearRestaurants: TableInfo = TableInfo("cache_near_restaurants",
            _columnsCacheNearRestaurants, _foreignKeysCacheNearRestaurants,
            _indicesCacheNearRestaurants)
        val _existingCacheNearRestaurants: TableInfo = TableInfo.read(connection,
            "cache_near_restaurants")
        if (!_infoCacheNearRestaurants.equals(_existingCacheNearRestaurants)) {
          return RoomOpenDelegate.ValidationResult(false,
              "cache_near_restaurants(ru.rennovo.client.screens.near.list.data.entity.NearRestaurantsEntity).\n Expected:\n$_infoCacheNearRestaurants\n Found:\n$_existingCacheNearRestaurants")
        }
        val _columnsCacheMyOrders: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCacheMyOrders.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsCacheMyOrders.put("order_id", TableInfo.Column("order_id", "INTEGER", true, 0, null, 1))
        _columnsCacheMyOrders.put("restaurant_name", TableInfo.Column("restaurant_name", "TEXT", true, 0,
            null, 1))
        _columnsCacheMyOrders.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsCacheMyOrders.put("status_code", TableInfo.Column("status_code", "INTEGER", true, 0, null,
            1))
        _columnsCacheMyOrders.put("order_type", TableInfo.Column("order_type", "TEXT", true, 0, null, 1))
        _columnsCacheMyOrders.put("order_sum", TableInfo.Column("order_sum", "TEXT", true, 0, null, 1))
        _columnsCacheMyOrders.put("order_delivery_time", TableInfo.Column("order_delivery_time", "INTEGER",
            true, 0, null, 1))
        val _foreignKeysCacheMyOrders: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCacheMyOrders: MutableSet<TableInfo.Index> = mutableSetOf()
        // Unique order_id index expected, matching createAllTables.
        _indicesCacheMyOrders.add(TableInfo.Index("index_cache_my_orders_order_id", true, listOf("order_id"),
            listOf("ASC")))
        val _infoCacheMyOrders: TableInfo = TableInfo("cache_my_orders", _columnsCacheMyOrders,
            _foreignKeysCacheMyOrders, _indicesCacheMyOrders)
        val _existingCacheMyOrders: TableInfo = TableInfo.read(connection, "cache_my_orders")
        if (!_infoCacheMyOrders.equals(_existingCacheMyOrders)) {
          return RoomOpenDelegate.ValidationResult(false,
              "cache_my_orders(ru.rennovo.client.persistence.room.entity.cache.myorders.MyOrderEntity).\n Expected:\n$_infoCacheMyOrders\n Found:\n$_existingCacheMyOrders")
        }
        val _columnsCacheUserAddress: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCacheUserAddress.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null, 1))
        _columnsCacheUserAddress.put("address_id", TableInfo.Column("address_id", "INTEGER", true, 0, null, 1))
        _columnsCacheUserAddress.put("full", TableInfo.Column("full", "TEXT", true, 0, null, 1))
        _columnsCacheUserAddress.put("town", TableInfo.Column("town", "TEXT", true, 0, null, 1))
        _columnsCacheUserAddress.put("street", TableInfo.Column("street", "TEXT", true, 0, null, 1))
        _columnsCacheUserAddress.put("building", TableInfo.Column("building", "TEXT", true, 0, null, 1))
        _columnsCacheUserAddress.put("apartment", TableInfo.Column("apartment", "TEXT", true, 0, null, 1))
        _columnsCacheUserAddress.put("entrance", TableInfo.Column("entrance", "TEXT", true, 0, null, 1))
        _columnsCacheUserAddress.put("door_code", TableInfo.Column("door_code", "TEXT", true, 0, null, 1))
        _columnsCacheUserAddress.put("floor", TableInfo.Column("floor", "TEXT", true, 0, null, 1))
        _columnsCacheUserAddress.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
        _columnsCacheUserAddress.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
        val _foreignKeysCacheUserAddress: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCacheUserAddress: MutableSet<TableInfo.Index> = mutableSetOf()
        // Unique address_id index expected. This is the last table checked.
        _indicesCacheUserAddress.add(TableInfo.Index("index_cache_user_address_address_id", true,
            listOf("address_id"), listOf("ASC")))
        val _infoCacheUserAddress: TableInfo = TableInfo("cache_user_address", _columnsCacheUserAddress,
            _foreignKeysCacheUserAddress, _indicesCacheUserAddress)
        val _existingCacheUserAddress: TableInfo = TableInfo.read(connection, "cache_user_address")
        if (!_infoCacheUserAddress.equals(_existingCacheUserAddress)) {
          return RoomOpenDelegate.ValidationResult(false,
              "cache_user_address(ru.rennovo.client.persistence.room.entity.cache.user.UserAddressEntity).\n Expected:\n$_infoCacheUserAddress\n Found:\n$_existingCacheUserAddress")
        }
        // Reached only when all eight tables compared equal.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The empty shadow-table and view maps mean the tracker watches only the eight plain tables,
   * with no FTS content tables or views to map back to.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Writes to any of these tables notify observers registered for them. A table missing from
    // this list would change without notifying anyone.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "shopping_cart",
        "shopping_cart_dishes", "shopping_cart_staff", "cache_cuisines", "cache_cuisines_or_dishes",
        "cache_near_restaurants", "cache_my_orders", "cache_user_address")
  }

  /**
   * Deletes all rows from the eight tables but keeps their structure and the master hash row.
   */
  public override fun clearAllTables() {
    // The true argument tells the library the schema has foreign keys, so it adjusts constraint
    // handling while deleting rows from the listed parent and child tables.
    super.performClear(true, "shopping_cart", "shopping_cart_dishes", "shopping_cart_staff",
        "cache_cuisines", "cache_cuisines_or_dishes", "cache_near_restaurants", "cache_my_orders",
        "cache_user_address")
  }

  /**
   * Returns an empty list, so the library gets no automatic migration steps from this class.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val migrations: MutableList<Migration> = mutableListOf()
    return migrations
  }

  /**
   * Returns an empty set, so no auto-migration spec instances need to be supplied when the
   * database is built.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares. The library uses
   * this map to check that required converters are available.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each key is the interface type the accessor exposes, paired with the converter list of the
    // implementation the matching lazy field builds. For example, FilteredItemDao on the next line
    // is paired with NearRestaurantsCacheDao_Impl.
    _typeConvertersMap.put(ShoppingCartDao::class, ShoppingCartDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FilteredItemDao::class, NearRestaurantsCacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PagedItemDao::class, MyOrdersCacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TagDao::class, UserAddressCacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CuisineDao::class, CuisinesCacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ItemDao::class, CuisineOrDishCacheDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns the same CuisineOrDishCacheDao_Impl on every call, since the lazy value is fixed after
   * first access. The other accessors below follow the same rule.
   */
  public override fun itemDao(): ItemDao = _cuisineOrDishCacheDao.value

  public override fun cuisineDao(): CuisineDao = _cuisinesCacheDao.value

  public override fun pagedItemDao(): PagedItemDao = _myOrdersCacheDao.value

  public override fun filteredItemDao(): FilteredItemDao = _nearRestaurantsCacheDao.value

  /**
   * Reading .value creates the ShoppingCartDao_Impl on the first call only.
   */
  public override fun shoppingCartDao(): ShoppingCartDao = _shoppingCartDao.value

  /**
   * Returns the lazily created UserAddressCacheDao_Impl as a TagDao.
   */
  public override fun tagDao(): TagDao = _userAddressCacheDao.value
}
