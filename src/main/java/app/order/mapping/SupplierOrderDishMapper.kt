package app.order.mapping

import app.cart2.ShoppingCartDishEntity
import ru.rennovo.client.screens.order.params.SupplierOrderDish

/**
 * Маппинг записей корзины в список блюд заказа поставщику.
 * Передаются только id и количество блюда.
 */
fun List<ShoppingCartDishEntity>.toSupplierOrderDishes(): List<SupplierOrderDish> =
    map { entity -> SupplierOrderDish(entity.dishId, entity.dishCount) }
