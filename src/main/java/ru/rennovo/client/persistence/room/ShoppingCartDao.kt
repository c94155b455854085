/*
 * Room access to carts, their dishes and their staff. Carts are found by restaurant through
 * id_dish, while dishes and staff hang off a cart through shopping_cart_id, so their methods need
 * the cart id that getCartId or findCartId resolves. Carts are soft-deleted with isDeleted;
 * observeCart, getCart and the cart id lookups only see rows where it is 0.
 */
package ru.rennovo.client.persistence.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cart2.ShoppingCartDishEntity
import app.cart2.ShoppingCartEntity
import app.cart2.ShoppingCartStaffEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

@Dao
interface ShoppingCartDao {

    // ---------- Cart ----------
    @Query("SELECT * FROM shopping_carts WHERE isDeleted = 0 AND id_dish = :restaurantId")
    fun observeCart(restaurantId: Int): Flowable<ShoppingCartEntity>

    /**
     * One-shot, nullable form of observeCart; a Room Flowable of a non-null row emits nothing
     * while no live cart matches.
     */
    @Query("SELECT * FROM shopping_carts WHERE isDeleted = 0 AND id_dish = :restaurantId")
    fun getCart(restaurantId: Int): ShoppingCartEntity?

    @Query("SELECT count(*) FROM shopping_carts WHERE id_dish = :restaurantId AND isDeleted = :deleted")
    fun countCarts(restaurantId: Int, deleted: Boolean): Int

    /**
     * Returns the written row's rowid; with REPLACE an existing cart with the same primary key is
     * deleted and written anew.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCart(data: ShoppingCartEntity): Long

    @Query("DELETE FROM shopping_carts WHERE id = :id")
    fun deleteCart(id: Int)

    @Query("SELECT id FROM shopping_carts WHERE id = :cartId LIMIT 1")
    fun hasCart(cartId: Int): Boolean

    /**
     * Removes only live carts, keeping rows flagged isDeleted; clearAll removes every cart.
     * Nothing runs until the Completable is subscribed.
     */
    @Query("DELETE FROM shopping_carts WHERE isDeleted = 0")
    fun clearCarts(): Completable

    @Query("SELECT id FROM shopping_carts WHERE isDeleted = 0 AND id_dish = :restaurantId")
    fun getCartId(restaurantId: Int): Int

    @Query("SELECT id FROM shopping_carts WHERE isDeleted = 0 AND id_dish = :restaurantId")
    fun findCartId(restaurantId: Int): Int

    /**
     * Removes carts, deleted or not, with updated_at strictly below time: with time 1000 a cart at
     * 999 goes and one at 1000 stays.
     */
    @Query("DELETE FROM shopping_carts WHERE updated_at < :time")
    fun deleteOlderThan(time: Long)

    /**
     * Both steps share one transaction, so a failure leaves everything unchanged. The host reset
     * touches every cart of the restaurant; the staff cleanup reaches only the live cart.
     */
    @Transaction
    fun clearGroupOrder(restaurantId: Int) {
        setGroupOrderHost(restaurantId, 0, "")
        clearStaff(findCartId(restaurantId))
    }

    // ---------- Dishes ----------
    @Query("SELECT * FROM shopping_cart_dishes WHERE shopping_cart_id = :cartId")
    fun observeDishes(cartId: Int): Flowable<List<ShoppingCartDishEntity>>

    @Query("SELECT * FROM shopping_cart_dishes WHERE shopping_cart_id = :cartId")
    fun getDishes(cartId: Int): List<ShoppingCartDishEntity>

    /**
     * Matches on dish id alone, so with several modifier variants any one of them may come back;
     * null when none.
     */
    @Query("SELECT * FROM shopping_cart_dishes WHERE shopping_cart_id = :cartId AND id_dish = :dishId LIMIT 1")
    fun getDish(cartId: Int, dishId: Int): ShoppingCartDishEntity?

    @Query("SELECT count FROM shopping_cart_dishes WHERE shopping_cart_id = :restaurantId AND id_dish = :dishId")
    fun findDishCount(restaurantId: Int, dishId: Int): Int?

    @Query(
        "SELECT * FROM shopping_cart_dishes " +
            "WHERE shopping_cart_id = :cartId AND id_dish = :dishId AND modifiers_hash = :modifierHash LIMIT 1",
    )
    /**
     * Each modifiers_hash is its own row, so the same dish with other modifiers is not found here.
     */
    fun getDishWithModifiers(cartId: Int, dishId: Int, modifierHash: String): ShoppingCartDishEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDishes(vararg data: ShoppingCartDishEntity)

    /**
     * Changes only a row matching dish and modifiers_hash; when none matches, nothing is written
     * and no row is created.
     */
    @Query("UPDATE shopping_cart_dishes SET count = :count WHERE shopping_cart_id = :restaurantId AND id_dish = :dishId AND modifiers_hash = :modifierHash")
    fun updateDishCount(restaurantId: Int, dishId: Int, modifierHash: String, count: Int)

    /**
     * Removes every modifier variant of the dish; deleteDishWithModifiers removes one.
     */
    @Query("DELETE FROM shopping_cart_dishes WHERE shopping_cart_id = :cartId AND id_dish = :dishId")
    fun deleteDish(cartId: Int, dishId: Int)

    @Query(
        "SELECT count(*) > 0 FROM shopping_cart_dishes " +
            "WHERE shopping_cart_id = :cartId AND id_dish = :dishId AND modifiers_hash = :modifierHash LIMIT 1",
    )
    fun hasDish(cartId: Int, dishId: Int, modifierHash: String): Boolean

    @Query("DELETE FROM shopping_cart_dishes WHERE shopping_cart_id = :cartId AND id_dish = :dishId AND modifiers_hash = :modifierHash")
    fun deleteDishWithModifiers(cartId: Int, dishId: Int, modifierHash: String)

    // ---------- Staff ----------
    @Query("SELECT staff_id FROM shopping_cart_staff WHERE shopping_cart_id = :cartId")
    fun getStaffIds(cartId: Int): List<Long>

    @Query("SELECT * FROM shopping_cart_staff WHERE shopping_cart_id = :cartId")
    fun getStaff(cartId: Int): List<ShoppingCartStaffEntity>

    @Query("SELECT staff_id FROM shopping_cart_staff WHERE shopping_cart_id = :cartId AND staff_id = :staffId LIMIT 1")
    fun hasStaff(cartId: Int, staffId: Long): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStaff(vararg shoppingCartStaffEntity: ShoppingCartStaffEntity)

    @Query("DELETE FROM shopping_cart_staff WHERE shopping_cart_id = :cartId")
    fun clearStaff(cartId: Int)

    @Query("DELETE FROM shopping_cart_staff WHERE shopping_cart_id = :cartId AND staff_id = :staffId")
    fun deleteStaff(cartId: Int, staffId: Long)

    /**
     * Keeps listed staff and never adds any: with stored 1, 2, 3 and staffIds [2, 4], rows 1 and 3
     * go, 2 stays, and 4 still needs insertStaff.
     */
    @Query("DELETE FROM shopping_cart_staff WHERE shopping_cart_id = :cartId AND staff_id NOT IN (:staffIds)")
    fun setStaff(cartId: Int, staffIds: List<Long>)

    // ---------- Group Order ----------
    @Query("SELECT print_check FROM shopping_carts WHERE id_dish = :restaurantId")
    fun getGroupOrderId(restaurantId: Int): Int

    /**
     * With getGroupOrderId, reads back what setGroupOrderHost writes: host id in print_check, URL
     * in print_receipt. Both match deleted and live carts; with several rows Room returns the
     * first read.
     */
    @Query("SELECT print_receipt FROM shopping_carts WHERE id_dish = :restaurantId")
    fun getGroupOrderHostUrl(restaurantId: Int): String?

    @Query("UPDATE shopping_carts SET print_check = :groupOrderHostId, print_receipt = :groupOrderHostUrl WHERE id_dish = :restaurantId")
    fun setGroupOrderHost(restaurantId: Int, groupOrderHostId: Int, groupOrderHostUrl: String)

    // ---------- Delete helpers ----------
    @Query("DELETE FROM shopping_cart_dishes WHERE shopping_cart_id IN (SELECT id FROM shopping_carts WHERE id_dish = :restaurantId)")
    fun clearDishesByRestaurant(restaurantId: Int)

    /**
     * Flags or restores every cart of the restaurant; flagged carts vanish from the live-cart
     * queries, while countCarts counts either state.
     */
    @Query("UPDATE shopping_carts SET isDeleted = :deleted WHERE id_dish = :restaurantId")
    fun updateDeleted(restaurantId: Int, deleted: Boolean)

    @Query("DELETE FROM shopping_carts")
    fun clearAll(): Completable
}
