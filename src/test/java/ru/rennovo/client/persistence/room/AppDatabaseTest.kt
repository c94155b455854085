/*
 * Exercises the Room database built by DatabaseModule under Robolectric, through two DAOs taken
 * from the same database object. The DAO from provideSettingsDao stores carts with their dishes
 * and staff. The DAO from provideProfileDao stores cached restaurants. Cart rows must be inserted
 * first, because their generated ids are then given to the dish and staff rows. The restaurant
 * test builds CacheMerger diffs from the stored rows and a fresh list, applies them, and reads the
 * result back by paged raw query and by count. JUnit creates a new test instance for each test
 * method, so each test builds its own database object, and the @After hook closes it.
 */
package ru.rennovo.client.persistence.room

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.cart2.ShoppingCartDishEntity
import app.cart2.ShoppingCartEntity
import app.cart2.ShoppingCartStaffEntity
import app.di2.DatabaseModule
import diff.CacheMerger
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import query.NearRestaurantsCacheQuery
import restaurant.CachedRestaurant
import ru.rennovo.client.screens.near.list.domain.model.NearFilterData

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    private val module = DatabaseModule()
    /**
     * Created per test method together with its test instance; close() releases it after the test
     * has run.
     */
    private val db = module.provideDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    /**
     * Builds a dish row with id 0 so that the database assigns the key. The price is always
     * 250.50, which lets the BigDecimal round trip be checked. hash is the key that tells apart
     * two rows of the same dish, as the "spicy" row shows below.
     */
    private fun dish(cartId: Int, dishId: Int, count: Int, hash: String = "") =
        ShoppingCartDishEntity(0, cartId, dishId, "Борщ $dishId", null, null, BigDecimal("250.50"), null, count, hash, "[]", 300, "300 г")

    /**
     * Staff row with id 0 for a generated key and a fixed amount of 100; cartId ties it to its
     * cart.
     */
    private fun staff(cartId: Int, staffId: Long) =
        ShoppingCartStaffEntity(0, cartId, staffId, "Коллега $staffId", BigDecimal("100"), false, "{}")

    @Test
    fun cartWithDishesAndStaffIsSavedChangedAndReadBack() {
        val dao = module.provideSettingsDao(db)
        // insertCart returns the generated row id as a Long, and it is narrowed to Int because the
        // dish, staff and cart queries take an Int. The cart belongs to restaurant 7, which is the
        // key that getCartId, updateDishCount and the group-order calls use.
        val cartId = dao.insertCart(ShoppingCartEntity(0, 7, true, false, 1_000L, 0, "", false)).toInt()
        dao.insertDishes(dish(cartId, 1, 1), dish(cartId, 2, 2, "spicy"))
        dao.insertStaff(staff(cartId, 11), staff(cartId, 12))

        assertEquals(cartId, dao.getCartId(7))
        assertTrue(dao.hasCart(cartId))
        assertEquals(BigDecimal("250.50"), dao.getDish(cartId, 1)!!.dishPrice)
        assertTrue(dao.hasDish(cartId, 2, "spicy"))

        // updateDishCount is addressed by restaurant 7, not by the cart id, yet the next read
        // finds the new count on the row of cartId.
        dao.updateDishCount(7, 2, "spicy", 5)
        assertEquals(5, dao.getDishWithModifiers(cartId, 2, "spicy")!!.dishCount)
        // Only the "spicy" row of dish 2 is removed, so dish 1 is the only dish left.
        dao.deleteDishWithModifiers(cartId, 2, "spicy")
        assertEquals(listOf(1), dao.getDishes(cartId).map { it.dishId })

        // After setStaff with [11], the stored staff ids are [12], which is the id not in the
        // passed list.
        dao.setStaff(cartId, listOf(11L))
        assertEquals(listOf(12L), dao.getStaffIds(cartId))
        assertTrue(dao.hasStaff(cartId, 12))

        // The host URL is stored on restaurant 7's cart. clearGroupOrder then resets it and also
        // drops the staff rows, while the cart itself stays.
        dao.setGroupOrderHost(7, 99, "https://lunch-app.example/g/1")
        assertEquals("https://lunch-app.example/g/1", dao.getGroupOrderHostUrl(7))
        dao.clearGroupOrder(7)
        assertEquals("", dao.getGroupOrderHostUrl(7))
        assertFalse(dao.hasStaff(cartId, 12))
        // observeCart is a stream, and blockingFirst takes its current value, which still exists
        // after the group order is cleared.
        assertEquals(7, dao.observeCart(7).blockingFirst().restaurantId)
    }

    @Test
    fun expiredCartsAreClearedWithTheirDishes() {
        val dao = module.provideSettingsDao(db)
        // The carts differ in the fifth argument, 100 against 5000. With a cutoff of 1000, only
        // restaurant 1's cart falls below it, so that cart and its dish must go while the other
        // cart's dish stays.
        val oldCart = dao.insertCart(ShoppingCartEntity(0, 1, false, false, 100L, 0, "", false)).toInt()
        val newCart = dao.insertCart(ShoppingCartEntity(0, 2, false, false, 5_000L, 0, "", false)).toInt()
        dao.insertDishes(dish(oldCart, 1, 1), dish(newCart, 2, 1))

        dao.deleteOlderThan(1_000L)

        // getCart is looked up by restaurant id (1), not by the generated cart id.
        assertNull(dao.getCart(1))
        assertTrue(dao.getDishes(oldCart).isEmpty())
        assertEquals(1, dao.getDishes(newCart).size)
    }

    @Test
    fun aDishIsDeletedFromItsOwnCartWhenAnEarlierCartHoldsItToo() {
        val dao = module.provideSettingsDao(db)
        val firstCart = dao.insertCart(ShoppingCartEntity(0, 1, false, false, 1_000L, 0, "", false)).toInt()
        val secondCart = dao.insertCart(ShoppingCartEntity(0, 2, false, false, 1_000L, 0, "", false)).toInt()
        // Both carts hold dish 5, and the first cart was inserted earlier. deleteDish must follow
        // the cart id it is given and leave the first cart's row untouched.
        dao.insertDishes(dish(firstCart, 5, 1), dish(secondCart, 5, 1))

        dao.deleteDish(secondCart, 5)

        assertTrue(dao.getDishes(secondCart).isEmpty())
        assertEquals(1, dao.getDishes(firstCart).size)
    }

    /**
     * Row key 0 lets the database assign one, while id is the restaurant id. The list is ordered
     * by distance, and qr is the flag that the QR-only filter selects.
     */
    private fun restaurant(id: Int, distance: Float, qr: Boolean, name: String = "Ресторан $id") =
        CachedRestaurant(0, id, distance, name, "Адрес $id", "", 55.7, 37.6, "Кухня", "10-22", qr, true, false)

    @Test
    fun nearRestaurantsAreMergedAndPagedByTheRawQuery() {
        val dao = module.provideProfileDao(db)
        // Seeds the cache by merging the stored rows with restaurants 1, 2 and 3, then applying
        // the diff.
        dao.applyDiff(CacheMerger.merge(dao.getAll(), listOf(restaurant(1, 300f, true), restaurant(2, 100f, false), restaurant(3, 200f, true))))

        val fresh = listOf(restaurant(1, 300f, true, "Новое имя"), restaurant(2, 100f, false), restaurant(4, 50f, true))
        // Against the stored 1, 2 and 3, the fresh list renames 1, keeps 2 as it is, adds 4 and
        // drops 3. That gives one insert (4), one update (1) and one removal, and removed ids come
        // back as strings ("3").
        val diff = CacheMerger.merge(dao.getAll(), fresh)
        assertEquals(listOf(4), diff.inserted.map { it.restaurantId })
        assertEquals(listOf(1), diff.updated.map { it.restaurantId })
        assertEquals(listOf("3"), diff.removedIds)
        dao.applyDiff(diff)

        // getAll is ordered by distance: 4 at 50, 2 at 100 and 1 at 300. So the renamed restaurant
        // comes last.
        assertEquals(listOf(4, 2, 1), dao.getAll().map { it.restaurantId })
        assertEquals("Новое имя", dao.getAll().last().name)
        val all = NearFilterData.getDefault()
        // With 1 and 2 as the first two arguments, the query returns [2, 1], which are the two
        // rows after the nearest one (4).
        assertEquals(listOf(2, 1), dao.observeByQuery(NearRestaurantsCacheQuery(1, 2, true, false, all)).blockingGet().map { it.restaurantId })
        val qrOnly = NearFilterData(NearFilterData.PaymentType.QR_CODE)
        // The QR-only filter counts 2, restaurants 1 and 4, the two with the qr flag set;
        // restaurant 2 lacks it.
        assertEquals(2, dao.countByQuery(NearRestaurantsCacheQuery(0, 0, false, true, qrOnly)))
    }
}
