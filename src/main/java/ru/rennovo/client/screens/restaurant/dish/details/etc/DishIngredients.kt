/*
 * Holds a titled list of ingredient items, each with a price, a current count and
 * countFrom/countTo bounds, all Serializable.
 */
package ru.rennovo.client.screens.restaurant.dish.details.etc

import java.io.Serializable
import java.math.BigDecimal

data class DishIngredients(
    val title: String,
    val items: List<IngredientsItem>
) : Serializable {

    data class IngredientsItem(
        val id: Int,
        val title: String,
        val price: BigDecimal,
        val count: Int,
        val countFrom: Int,
        val countTo: Int
    ) : Serializable
}
