package app.cart

import mainthread.MainThreadChecker
import app.analytics2.AnalyticsTracker
import app.cart2.ShoppingCartDishEntity
import app.cart2.ShoppingCartEntity
import app.cart2.ShoppingCartStaffEntity
import logging.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import ru.rennovo.client.model.cart.CartAction
import ru.rennovo.client.network.dto.StaffResponse
import ru.rennovo.client.persistence.room.ShoppingCartDao
import ru.rennovo.client.screens.restaurant.dish.details.etc.DishData
import ru.rennovo.client.screens.restaurant.dish.details.etc.DishPriceCalculator

/**
 * Main model for managing the shopping cart
 *
 */
class ShoppingCartModel(
    private val shoppingCartDao: ShoppingCartDao,
    private val json: Json,
    private val dishDataMapper: DishPriceCalculator,
    private val analyticsRepository: AnalyticsTracker,
) {

    /**
     * Computes the total price of the cart
     * as a sum of all dish prices multiplied by their quantity.
     *
     * @param restaurantId The unique identifier of the restaurant
     * @return The total price of the cart
     */
    @Synchronized
    fun getCartTotalPrice(restaurantId: Int): BigDecimal {
        // An empty cart gives 0. Example: 150.50 × 2 plus 99 × 1 gives 400.00, and the sum keeps
        // the largest scale among the prices.
        return getDishes(restaurantId).fold(BigDecimal.valueOf(0)) { acc, dish ->
            val total = dish.dishPrice.multiply(BigDecimal.valueOf(dish.dishCount.toLong()))
            acc.add(total)
        }
    }

    /**
     * Стоимость и калории.
     */
    fun getCartSummary(restaurantId: Int): CartData {
    // Price and calories come from one read of the dishes, so both describe the same list.
    var total = BigDecimal.ZERO
    var calories = 0

    getDishes(restaurantId).forEach { dish ->
        val price = dish.dishPrice.multiply(dish.dishCount.toBigDecimal())
        total = total.add(price)
        // Example: 300 kcal × 2 plus 120 kcal × 1 gives 720; the price uses the same per-dish
        // multiplication.
        calories += dish.dishCalories * dish.dishCount
    }

    return CartData(totalPrice = total, totalCalories = calories)
}

    /**
     * Проверяет, является ли заказ групповым.
     *
     * @param restaurantId The unique identifier of the restaurant.
     * @return True if the cart has a group order and staff entries, false otherwise.
     */
    fun isGroupOrder(restaurantId: Int): Boolean {
        // A cart with staff but no group order id is not a group order, and the staff lookup runs
        // only when the id is positive.
        return getGroupOrderId(restaurantId) > 0 && getStaffCartEntries(restaurantId).isNotEmpty()
    }

    /**
     * Resolves the cart through findCartId with deleted = false, not through getCartId as most
     * other readers do.
     */
    private fun hasDishInCart(dishId: Int, restaurantId: Int, hash: String): Boolean {
         return shoppingCartDao.hasDish(
            cartId = findCartId(restaurantId, false),
            dishId = dishId,
            modifierHash = hash
        )
    }


    /**
     * Observes dishes added to the cart for a specific restaurant.
     *
     * The method retrieves the cart ID associated with the provided restaurant ID
     * and fetches all catalog dishes associated with that cart.
     * It returns an RxJava Flowable stream.
     *
     * @param restaurantId The unique identifier of the restaurant.
     * @return A Flowable emitting a list of ShoppingCartDishEntity representing dishes in the cart.
     */
    fun observeDishes(restaurantId: Int): Flowable<List<ShoppingCartDishEntity>> {
        // The cart id is resolved once, when the stream is built. A cart later replaced by
        // getOrCreateCartId gets a new id that this stream does not follow.
        val cartId = getCartId(restaurantId)
        return shoppingCartDao.observeDishes(cartId)
    }

    /**
     * Keyed by restaurant id, so unlike observeDishes it is not bound to one cart id.
     */
    fun observeCart(restaurantId: Int): Flowable<ShoppingCartEntity> =
        shoppingCartDao.observeCart(restaurantId)

    /**
     * Callers must be on the main thread and pass a positive count; check throws
     * IllegalStateException otherwise.
     */
    private fun addDish(restaurantId: Int, isSupplier: Boolean, shoppingCartDishEntity: ShoppingCartDishEntity) {
        MainThreadChecker.checkOnMainThread()
        check(shoppingCartDishEntity.dishCount > 0)
        addDishToCart(restaurantId, isSupplier, shoppingCartDishEntity.dishCount, shoppingCartDishEntity)
    }

    private fun addDishToCart(
        restaurantId: Int,
        isSupplier: Boolean,
        dishCount: Int,
        shoppingCartDishEntity: ShoppingCartDishEntity,
    ) {
        check(dishCount > 0)

        MainThreadChecker.checkOnMainThread()
        // A cart flagged as deleted is dropped here and replaced by a fresh one before the dish is
        // written.
        val cartId = getOrCreateCartId(restaurantId, isSupplier)
        // An entry is identified by dish id together with its modifier hash, so the same dish with
        // other modifiers is a separate row.
        val existingDish = shoppingCartDao.getDishWithModifiers(
            cartId,
            shoppingCartDishEntity.dishId,
            shoppingCartDishEntity.dishModifierHash
        )

        if (existingDish == null) {
            // The caller's id is discarded and the row is bound to the resolved cart with the
            // given count.
            val newDish = shoppingCartDishEntity.copy(
                id = 0,
                cartId = cartId,
                dishCount = dishCount
            )
            shoppingCartDao.insertDishes(newDish)
        } else {
            // The stored count is replaced by dishCount, not added to. Only calories are
            // refreshed; every other stored field is kept.
            val updatedDish = existingDish.copy(
                cartId = cartId,
                dishCount = dishCount,
                dishCalories = shoppingCartDishEntity.dishCalories,

            )
            // The copy keeps the stored row's id.
            shoppingCartDao.insertDishes(updatedDish)
        }
    }

    /**
     * Adds a dish to the shopping cart asynchronously.
     *
     * The method tracks the addition event, builds a cart entry from [dishData] and either
     * updates the count of an existing entry or adds a new one.
     *
     * @param dishData Object containing data about the dish being added.
     * @return A Completable indicating success or failure of the operation.
     */
    fun addDishFromDataAsync(
        dishData: DishData
    ): Completable = Completable.create { emitter ->
        MainThreadChecker.checkOnMainThread()

        // Completable.create runs this body on subscription, and the main-thread assertion
        // requires subscribing there. The add is tracked first, so it is recorded even if a later
        // step throws.
        trackAddToCart(dishData)

        val cartDish = dishDataMapper.buildCartItem(dishData)

        // An existing entry gets dishData.count as its new absolute count; otherwise a new row is
        // created, and a count of zero or less fails inside addDish.
        if (hasDishInCart(cartDish.dishId, dishData.restaurantId, cartDish.dishModifierHash)) {
            updateDishCount(
                dishId = dishData.dishId,
                restaurantId = dishData.restaurantId,
                hash = cartDish.dishModifierHash,
                dishCount = dishData.count,
            )
        } else {
            addDish(
                restaurantId = dishData.restaurantId,
                isSupplier = dishData.isSupplier,
                shoppingCartDishEntity = cartDish
            )
        }
        // Anything thrown above reaches the subscriber through onError, because Completable.create
        // routes it there.
        emitter.onComplete()
    }

    /**
     * Addressed by restaurant id rather than cart id, and sets the count outright.
     */
    private fun updateDishCount(dishId: Int, restaurantId: Int, hash: String, dishCount: Int) {
        shoppingCartDao.updateDishCount(restaurantId, dishId, hash, dishCount)
    }

    private fun trackRemoveFromCart(dishId: Int) {
        analyticsRepository.trackDish(dishId)
    }


    private fun trackAddToCart(dishData: DishData) {
        analyticsRepository.trackDishSearch(
            dishId = dishData.dishId,
            searchQuery = dishData.searchQuery,
        )
    }

    /**
     * Increments the count of a dish that is already in the shopping cart asynchronously.
     *
     * @param restaurantId Идентификатор ресторана.
     * @param dishId Идентификатор блюда.
     * @param modifierHash Хеш настроек блюда.
     *
     * @return A Completable indicating success or failure of the operation.
     */
    fun addDishToCartAsync(
        restaurantId: Int,
        dishId: Int,
        modifierHash: String,
    ): Completable = Completable.create { emitter ->
        MainThreadChecker.checkOnMainThread()
        // A missing cart or dish throws IllegalStateException, delivered as onError.
        val dish = getDishOrThrow(restaurantId, dishId, modifierHash)
        // No upper bound is applied; each call adds exactly one.
        val newCount = dish.dishCount + 1
        shoppingCartDao.insertDishes(dish.copy(dishCount = newCount))
        emitter.onComplete()
    }

    /**
    *   Saves a staff member assigned to a cart to the database,
    *   together with the staff member serialized to JSON.
    */
    private fun saveStaffToCart(cartId: Int, value: StaffResponse.Staff) {
        val staffId = value.id
        val staffName = value.fullName
        val staffComment = value.orderSum
        val staffDone = value.isDone

        // serializersModule is read before every encode and decode in this class.
        json.serializersModule
        // The full record is kept as JSON next to the extracted columns.
        val staffJson = json.encodeToString(StaffResponse.Staff.serializer(), value)

        shoppingCartDao.insertStaff(
            ShoppingCartStaffEntity(
                id = 0,
                cartId = cartId,
                staffId = staffId,
                staffName = staffName,
                orderSum = staffComment,
                isDone = staffDone,
                staffJson = staffJson
            )
        )
    }

    /**
     * Retrieves the shopping cart for the given restaurant ID and loads
     * its group order information. This includes the order’s
     * host ID and a list of associated staff, decoded from serialized JSON.
     *
     * @param restaurantId Идентификатор ресторана, для которого загружается корзина.
     * @return A Single emitting [GroupOrderDetails]; it fails if the restaurant cart does not exist.
     */
    fun loadGroupOrderDetails(restaurantId: Int): Single<GroupOrderDetails> {
        // Nothing is read until subscription.
        return Single.create { emitter ->
            val shoppingCart = shoppingCartDao.getCart(restaurantId)

            // A missing cart is logged and thrown; Single.create turns the throw into onError.
            if (shoppingCart == null) {
                Logger.log.tag("ShoppingCartModel").error("loadGroupOrderIfExists failed, shoppingCart==null")
                throw IllegalStateException("loadGroupOrderIfExists failed, shoppingCart==null")
            }
            val staff = shoppingCartDao.getStaff(shoppingCart.id)

            // One undecodable staffJson fails the whole Single, so no partial list is emitted.
            val staffs = staff.map {
                json.serializersModule
                json.decodeFromString(StaffResponse.Staff.serializer(), it.staffJson)
            }

            val details = GroupOrderDetails(
                groupOrderHostId = shoppingCart.groupOrderHostId,
                staffList = staffs,
            )
            // Emits once, only after every staff row has been decoded.
            emitter.onSuccess(details)

        }
    }

    /**
     * Saves a list of staff members to the cart asynchronously.
     *
     * @param staffList List of staff members associated with the cart.
     * @param restaurantId Идентификатор ресторана.
     * @return Completable indicating the operation result.
     */
    fun saveStaffListAsync(staffList: List<StaffResponse.Staff>, restaurantId: Int): Completable {
        // Deferred until subscription, when the cart id is resolved. Rows are written one at a
        // time, so a failure midway keeps those already saved. An empty list writes nothing.
        return Completable.fromRunnable {
            val cartId = getCartId(restaurantId)
            staffList.forEach { person ->
                saveStaffToCart(cartId, person)
            }
        }
    }


    /**
     * Decrements the count of a dish with a specific modifier hash in the cart for a given restaurant.
     *
     * @param restaurantId The ID of the restaurant.
     * @param dishId The ID of the dish to decrement.
     * @param modifierHash The hash of the dish's modifiers.
     * @return A Completable that completes when the operation finishes.
     */
    fun deleteDishByModifierAsync(restaurantId: Int, dishId: Int, modifierHash: String): Completable {
        return Completable.create { emitter ->
            MainThreadChecker.checkOnMainThread()
            decrementDishCount(restaurantId, dishId, modifierHash, false)
            emitter.onComplete()
        }
    }

    /**
     * After the loop, ids holds stored staff ids absent from staffList, and those go to setStaff.
     * Owners are matched but never saved.
     */
    fun syncStaff(restaurantId: Int, staffList: List<StaffResponse.Staff>) {
        val cartId = getCartId(restaurantId)
        val ids = shoppingCartDao.getStaffIds(cartId).toMutableList()

        staffList.forEach {
            // Removes one occurrence of the id.
            ids.remove(it.id)
            if (!it.isOwner) {
                saveStaffToCart(cartId, it)
            }
        }
        // setStaff is skipped when every stored id was matched; an empty staffList passes all
        // stored ids.
        if (ids.isNotEmpty()) {
            shoppingCartDao.setStaff(cartId, ids)
        }
    }

    private fun getDishOrThrow(
        restaurantId: Int,
        dishId: Int,
        modifierHash: String
    ): ShoppingCartDishEntity {
        val shoppingCart = shoppingCartDao.getCart(restaurantId)
        // Both a missing cart and a missing dish throw IllegalStateException with the given
        // message.
        checkNotNull(shoppingCart) { "Cant find shoppingCart" }
        val cartId = shoppingCart.id
        val dish = shoppingCartDao.getDishWithModifiers(
            cartId = cartId,
            dishId = dishId,
            modifierHash = modifierHash
        ) ?: error("Cant find dish")
        return dish
    }


    /**
     * Decrements the count of a dish (without modifiers) in the shopping cart for a given restaurant.
     *
     * The entry is removed when its count drops to zero, and an empty cart is deleted.
     *
     * @param restaurantId The ID of the restaurant to which the cart belongs.
     * @param dishId The ID of the dish to delete.
     * @return A Completable that completes after the dish has been decremented.
    */
    fun deleteDishAsync(restaurantId: Int, dishId: Int): Completable {
        return Completable.create { emitter ->
            MainThreadChecker.checkOnMainThread()
            // A null hash makes the lookup and the delete use the dish id alone.
            decrementDishCount(restaurantId, dishId, null, false)
            emitter.onComplete()
        }
    }

    /**
    * Removes the dish entry with the given modifier hash from the shopping cart
    * for the given restaurant, regardless of its count.
    *
    * @param restaurantId The ID of the restaurant to which the cart belongs.
    * @param dishId The ID of the dish to remove completely.
    * @param modifierHash The hash of the dish's modifiers.
    * @return A Completable that completes after the dish has been removed.
    */
    fun deleteDishAndModifiersAsync(
        restaurantId: Int,
        dishId: Int,
        modifierHash: String
    ): Completable {
        return Completable.create { emitter ->
            MainThreadChecker.checkOnMainThread()
            decrementDishCount(restaurantId, dishId, modifierHash, true)
            emitter.onComplete()
        }
    }

    /**
    * Core decrement logic for removing dishes from the shopping cart.
    *
    * Supports both removing a single counted instance of a dish
    * and removing the whole entry. The cart is deleted once it becomes empty.
    *
    * @param restaurantId The ID of the restaurant to which the cart belongs.
    * @param dishId The ID of the dish being decremented or removed.
    * @param modifierHash Optional hash of the dish modifiers that uniquely identify
    *                     which version of the dish to decrement or delete.
    * @param deleteAll If true, the matching entry is deleted regardless of its count.
    *                  If false, its count is decremented by one.
    */
    private fun decrementDishCount(
        restaurantId: Int,
        dishId: Int,
        modifierHash: String?,
        deleteAll: Boolean
    ) {
        val cartId = getCartId(restaurantId)
        // A blank hash is treated like null: the entry is looked up by dish id only.
        val dishEntry =
            if (!modifierHash.isNullOrBlank()) {
                shoppingCartDao.getDishWithModifiers(
                    cartId = cartId,
                    dishId = dishId,
                    modifierHash = modifierHash
                )
            } else shoppingCartDao.getDish(cartId, dishId)

        when {
            // deleteAll deletes and tracks a removal even when no matching entry was found.
            deleteAll -> {

                deleteDishRecord(
                    modifierHash = modifierHash,
                    cartId = cartId,
                    dishId = dishId
                )
            }

            // Without deleteAll, a missing entry leaves the dishes untouched.
            dishEntry != null -> {
                // Example: a count of 3 becomes 2, while a count of 1 removes the row.
                if (dishEntry.dishCount <= 1) {
                    deleteDishRecord(
                        modifierHash = modifierHash,
                        cartId = cartId,
                        dishId = dishId
                    )
                } else {
                    val newCount = dishEntry.dishCount - 1
                    shoppingCartDao.insertDishes(
                        dishEntry.copy(dishCount = newCount)
                    )
                }
            }
        }

        // Runs after every branch, so a cart emptied by this call is deleted.
        val count = shoppingCartDao.hasCart(cartId)
        if (!count) shoppingCartDao.deleteCart(cartId)
    }

    private fun deleteDishRecord(modifierHash: String?, cartId: Int, dishId: Int) {
        // Removal is tracked before the delete, so it is counted even if the delete throws.
        trackRemoveFromCart(dishId)
        // With a blank hash the delete uses the dish id alone; otherwise only the row with this
        // hash.
        if (modifierHash.isNullOrBlank()) {
            shoppingCartDao.deleteDish(cartId = cartId, dishId = dishId)
        } else {
            shoppingCartDao.deleteDishWithModifiers(
                cartId = cartId,
                dishId = dishId,
                modifierHash = modifierHash
            )
        }
    }

    /**
    * Applies a cart action (clear, clear with save, or restore) to the shopping cart for a specific restaurant.
    *
    * @param cartAction The action to apply to the cart, which can be one of the following:
    *                   - [CartAction.CLEAR]: Deletes the cart record entirely.
    *                   - [CartAction.CLEAR_WITH_SAVE]: Marks the cart as deleted.
    *                   - [CartAction.RESTORE_LAST_CART]: Marks the deleted cart as active again.
    * @param restaurantId The ID of the restaurant whose cart should be modified.
    */
    fun applyCartAction(cartAction: CartAction, restaurantId: Int) {
        // A cart flagged by CLEAR_WITH_SAVE can only be restored until the next add, because
        // getOrCreateCartId deletes a flagged cart and creates a new one.
        when (cartAction) {
            CartAction.CLEAR -> shoppingCartDao.clearDishesByRestaurant(restaurantId)
            CartAction.CLEAR_WITH_SAVE -> shoppingCartDao.updateDeleted(restaurantId, true)
            CartAction.RESTORE_LAST_CART -> shoppingCartDao.updateDeleted(restaurantId, false)
        }
    }

    /**
     * Deletes all shopping carts and associated data.
     *
     * @return A Completable indicating success or failure of the operation.
     */
    fun clearAllCarts(): Completable {
        return shoppingCartDao.clearAll()
    }

    fun clearAllCartsLocal(): Completable {
        return shoppingCartDao.clearCarts()
    }

    fun removeStaff(restaurantId: Int, staffId: Long) {
        shoppingCartDao.deleteStaff(getCartId(restaurantId), staffId)
    }

    /**
     * Deletes a group order from the cart.
     *
     * @param restaurantId Идентификатор ресторана.
     */
    fun deleteGroupOrder2(restaurantId: Int) {
        Logger.log.tag("ShoppingCartModel").info("deleteGroupOrder() called with: restaurantId = %s", restaurantId)
        shoppingCartDao.clearGroupOrder(restaurantId)
    }

    fun clearExpiredCarts() {
        // createdAt is stored in epoch seconds, so the cutoff is converted too. Example: now
        // 7,200,000 ms minus the 3,600,000 ms TTL gives a cutoff of 3600 s.
        val cutoffTimestamp = (System.currentTimeMillis() - CART_TTL_MILLIS) / 1000
        shoppingCartDao.deleteOlderThan(cutoffTimestamp)
    }

    /**
     * Sets the group order host details for the cart.
     *
     * @param restaurantId Идентификатор ресторана.
     * @param groupOrderHostId Идентификатор хоста группового заказа.
     * @param groupOrderHostUrl URL хоста группового заказа.
     */
    fun setGroupOrderHost(restaurantId: Int, groupOrderHostId: Int, groupOrderHostUrl: String) {
        shoppingCartDao.setGroupOrderHost(restaurantId, groupOrderHostId, groupOrderHostUrl)
    }


    /**
     * Retrieves the total quantity of a specific dish item in the shopping cart
     * for a given restaurant.
     *
     * If the specified dish is not found in the cart, the function returns 0.
     *
     * @param dishId The ID of the catalog dish to be searched in the cart.
     * @param restaurantId The ID of the restaurant to which the cart belongs.
     * @return The quantity of the specified dish item in the cart, or 0 if not found.
     */

    fun getDishQuantity(dishId: Int, restaurantId: Int): Int {
        // An absent dish reads as 0; getDishQuantityOrNull keeps null to tell the two apart.
        val count = shoppingCartDao.findDishCount(restaurantId, dishId)
        return count ?: 0
    }

    fun getDishQuantityOrNull(dishId: Int, restaurantId: Int):  Int? {
        return shoppingCartDao.findDishCount(restaurantId, dishId)
    }

    fun hasCart(restaurantId: Int): Boolean {
        // Uses findCartId with deleted = false, the same key as hasDishInCart.
        val hasCart = shoppingCartDao.hasCart(findCartId(restaurantId, false))
        return hasCart
    }

    /** Checks if a specific staff member (by ID) is assigned to the shopping cart for the given restaurant. */
    fun hasStaff(restaurantId: Int, staffId: Long): Boolean {
        return shoppingCartDao.hasStaff(getCartId(restaurantId), staffId)
    }


    private fun getCartId(restaurantId: Int): Int {
            val cartId = shoppingCartDao.findCartId(restaurantId)
            return cartId
    }

    fun getGroupOrderId(restaurantId: Int): Int {
        return shoppingCartDao.getGroupOrderId(restaurantId)
    }

    /**
     * getCartTotalPrice and getCartSummary both read through here, keyed by getCartId.
     */
    fun getDishes(restaurantId: Int): List<ShoppingCartDishEntity> {
        return shoppingCartDao.getDishes(getCartId(restaurantId))
    }



    fun getGroupOrderUrl(restaurantId: Int): String? {
        return shoppingCartDao.getGroupOrderHostUrl(restaurantId)
    }

    fun getStaffCartEntries(restaurantId: Int): List<ShoppingCartStaffEntity> {
        return shoppingCartDao.getStaff(getCartId(restaurantId))
    }

    private fun findCartId(restaurantId: Int, deleted: Boolean): Int {
        return shoppingCartDao.countCarts(restaurantId, deleted)
    }

    /**
     * Retrieves an existing cart ID for a given restaurant or creates a new one if it doesn't exist.
     * A cart marked as deleted is removed and replaced with a new one.
     *
     * @param restaurantId The unique identifier of the restaurant.
     * @param isSupplier Supplier flag stored on a newly created cart.
     * @return The unique identifier of the cart for the specified restaurant.
     */
    private fun getOrCreateCartId(restaurantId: Int, isSupplier: Boolean): Int {

            val shoppingCart = shoppingCartDao.getCart(restaurantId)

        return when {
            shoppingCart == null -> {

                // New carts start with no group order host (id 0, empty url), not a group order, and
                // createdAt in epoch seconds, the unit clearExpiredCarts compares against.
                val cart = ShoppingCartEntity(
                    id = 0,
                    restaurantId = restaurantId,
                    groupOrderHostId = 0,
                    groupOrderHostUrl = "",
                    createdAt = System.currentTimeMillis() / 1000,
                    isDeleted = false,
                    isSupplier = isSupplier,
                    isGroupOrder = false
                )

                shoppingCartDao.insertCart(cart).toInt()
            }

            shoppingCart.isDeleted -> {

                // The flagged cart is deleted before its replacement is inserted, so
                // RESTORE_LAST_CART no longer has it to restore.
                shoppingCartDao.deleteCart(shoppingCart.id)
                val cart = ShoppingCartEntity(
                    id = 0,
                    restaurantId = restaurantId,
                    groupOrderHostId = 0,
                    createdAt = System.currentTimeMillis() / 1000,
                    isDeleted = false,
                    isSupplier = isSupplier,
                    isGroupOrder = false,
                    groupOrderHostUrl = "",
                    )

                shoppingCartDao.insertCart(cart).toInt()
            }

            else -> shoppingCart.id
        }
        }

    companion object {
        /**
         * One hour in milliseconds; clearExpiredCarts converts the cutoff to seconds.
         */
        private val CART_TTL_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
    }
