/*
 * Turns cart dish entities into restaurant order dishes. Each entity's stored modifiers JSON is
 * decoded with the injected Json instance, and the ingredient ids and quantities and the variant
 * ids and group ids are copied out of it.
 */
package app.order.mapping

import app.cart2.ShoppingCartDishEntity
import kotlinx.serialization.json.Json
import ru.rennovo.client.persistence.room.entity.cart.ShoppingCartDishModifiers
import ru.rennovo.client.screens.order.params.RestaurantOrderDish

/**
 * Маппит записи корзины в блюда заказа ресторана вместе с ингредиентами и вариантами,
 * разобранными из сохранённых модификаторов блюда.
 */
class RestaurantOrderDishMapper(private val json: Json) {

    fun toRestaurantOrderDishes(dishes: List<ShoppingCartDishEntity>): List<RestaurantOrderDish> {
        return dishes.map { entity ->
            val modifiersJson = entity.dishModifiers
            json.serializersModule
            // Decoding runs once per entity, and malformed modifiers text makes decodeFromString
            // throw, which aborts mapping of the whole list.
            val dishModifiers = json.decodeFromString(
                ShoppingCartDishModifiers.serializer(), modifiersJson,
            )
            // The output keeps the order of the entities and of the decoded ingredient and variant
            // lists, with one item produced per input item.
            RestaurantOrderDish(
                dishId = entity.dishId,
                dishCount = entity.dishCount,
                ingredients = dishModifiers.ingredients.map { ingredient ->
                    RestaurantOrderDish.Ingredient(
                        id = ingredient.id,
                        quantity = ingredient.quantity,
                    )
                },
                variants = dishModifiers.variants.map { variant ->
                    RestaurantOrderDish.Variant(
                        id = variant.id,
                        groupId = variant.groupId,
                    )
                },
            )
        }
    }
}
