/*
 * Turns taps on menu dish cards into cart changes or an opened dish. Each action finds the dish by
 * the card's id in either the supplier menu or the restaurant menu. isSupplier is asked afresh at
 * each step, so the menu searched, the cart key and the dish data all follow its current answer.
 * Cart calls run asynchronously; a failure is logged and sent to onError as user-facing text. A
 * dish to open goes to effectReceiver as the side effect built by DishPriceCalculator.fromDish,
 * after analytics records it.
 */
package ru.rennovo.client.screens.restaurant.common

import adapter.AdapterItem
import android.os.Bundle
import app.analytics2.AnalyticsTracker
import app.cart.ShoppingCartModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import mvi.SideEffect
import ru.rennovo.client.data.repositories.SupplierMenuRepository
import ru.rennovo.client.model.RestaurantMenuModel
import ru.rennovo.client.model.dto.menu.Dish
import ru.rennovo.client.screens.restaurant.common.adapter.RestaurantMenuAdapter.AdapterAction
import ru.rennovo.client.screens.restaurant.common.adapter.delegates.MenuDishAdapterItem
import ru.rennovo.client.screens.restaurant.dish.details.etc.DishPriceCalculator

/**
 * Handles the dish cards of a restaurant or supplier menu: a tap opens the dish, plus adds one
 * portion to the cart and minus takes one out. A dish with variants or additions opens instead of
 * being added, so that they can be chosen. Errors and the dish to open are reported through the
 * callbacks.
 */
class MenuDishManager(
    private val onError: (String) -> Unit,
    private val effectReceiver: (SideEffect) -> Unit,
    private val isSupplier: () -> Boolean,
    private val restaurantMenuModel: RestaurantMenuModel,
    private val dishDataMapper: DishPriceCalculator,
    private val shoppingCartModel: ShoppingCartModel,
    private val supplierMenuRepository: SupplierMenuRepository,
    private val analyticsRepository: AnalyticsTracker,
) {

    /**
     * The cart is keyed by this id: the supplier id in supplier mode, else the restaurant id of
     * the loaded restaurant menu.
     */
    fun restaurantId(): Int =
        if (isSupplier()) supplierMenuRepository.supplierMenu.idSupplier
        else restaurantMenuModel.getRestaurantMenu().restaurantId

    /**
     * The dish's count in the cart, or an empty string when it is not there.
     */
    fun getDishCount(dishId: Int): String =
        shoppingCartModel.getDishQuantityOrNull(dishId, restaurantId())?.takeIf { it > 0 }?.toString() ?: ""

    /**
     * Every action first resolves the dish and its current cart count; an unknown id stops with an
     * error message and no cart change.
     */
    fun onAction(adapterItem: AdapterItem, action: AdapterAction, extra: Bundle?) {
        // Only dish cards reach this handler; any other item type fails this cast with a
        // ClassCastException.
        val item = adapterItem as MenuDishAdapterItem
        val dish = findDish(item.id) ?: return onError("Блюдо не найдено в меню")
        val count = shoppingCartModel.getDishQuantity(dish.dishId, restaurantId())
        when (action) {
            // Opens with the count already in the cart, or 1 when the dish is not there yet: count
            // 0 opens at 1, count 3 opens at 3.
            AdapterAction.ACTION_DISH_DETAILS -> openDish(dish, maxOf(count, 1), item.searchQuery)
            AdapterAction.ACTION_ADD_TO_CART ->
                if (dish.variants.isNotEmpty() || dish.ingredients.isNotEmpty()) {
                    openDish(dish, 1, item.searchQuery)
                } else {
                    // The entry carries the new total, one more than now: a count of 2 builds an
                    // entry for 3 portions.
                    val dishData = dishDataMapper.fromDish(dish, restaurantId(), isSupplier(), count + 1, item.searchQuery)
                    shoppingCartModel.addDishFromDataAsync(dishData).subscribeBy(onError = {
                        Logger.tag(TAG).error(it, "addDish failed")
                        onError("Не удалось добавить блюдо в корзину")
                    })
                }
            // Removal needs only the dish id and the restaurant id; a failure is logged and
            // reported like a failed addition.
            AdapterAction.ACTION_REMOVE_FROM_CART ->
                shoppingCartModel.deleteDishAsync(restaurantId(), dish.dishId).subscribeBy(onError = {
                    Logger.tag(TAG).error(it, "removeDish failed")
                    onError("Не удалось убрать блюдо из корзины")
                })
        }
    }

    private fun openDish(dish: Dish, count: Int, searchQuery: String) {
        analyticsRepository.trackDish(dish.dishId)
        effectReceiver(dishDataMapper.fromDish(dish, restaurantId(), isSupplier(), count, searchQuery))
    }

    private fun findDish(dishId: Int): Dish? {
        // Searches every menu section in order and takes the first dish with the id; null when no
        // section holds it.
        val menus = if (isSupplier()) supplierMenuRepository.supplierMenu.menus.menuList else restaurantMenuModel.getMenuList()
        return menus.flatMap { it.dishes.dishList }.firstOrNull { it.dishId == dishId }
    }

    companion object {
        private const val TAG = "MenuDishManager"
    }
}
