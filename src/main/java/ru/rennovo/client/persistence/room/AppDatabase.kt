/*
 * Room database over eight entity tables at schema version 8, exposing six DAOs whose
 * implementations Room generates. Changing any listed entity's columns without raising version and
 * giving a migration makes Room fail when it opens the file.
 */
package ru.rennovo.client.persistence.room

import app.address.UserAddressEntity
import androidx.room.Database
import androidx.room.RoomDatabase
import app.cart2.ShoppingCartDishEntity
import app.cart2.ShoppingCartEntity
import app.cart2.ShoppingCartStaffEntity
import app.cuisine.CuisineOrDishEntity
import app.cuisine.CuisinesEntity
import app.order2.MyOrderEntity
import restaurant.CachedRestaurant

@Database(
    entities = [
        CachedRestaurant::class,
        CuisinesEntity::class,
        MyOrderEntity::class,
        ShoppingCartEntity::class,
        ShoppingCartDishEntity::class,
        ShoppingCartStaffEntity::class,
        CuisineOrDishEntity::class,
        UserAddressEntity::class,
    ],
    version = 8,
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun itemDao(): ItemDao

    abstract fun cuisineDao(): CuisineDao

    abstract fun pagedItemDao(): PagedItemDao

    abstract fun filteredItemDao(): FilteredItemDao

    abstract fun shoppingCartDao(): ShoppingCartDao

    abstract fun tagDao(): TagDao

    /**
     * Empty companion gives other code a receiver for extension functions on
     * AppDatabase.Companion.
     */
    companion object
}
