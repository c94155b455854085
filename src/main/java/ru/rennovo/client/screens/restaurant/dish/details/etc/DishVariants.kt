/*
 * Maps a string key to a list of variant items, each with a group id, a required flag and a price.
 */
package ru.rennovo.client.screens.restaurant.dish.details.etc

import java.io.Serializable
import java.math.BigDecimal

data class DishVariants(
    val items: Map<String, List<VariantItem>>
) : Serializable {

    data class VariantItem(
        val id: Int,
        val groupId: Int,
        val required: Boolean,
        val title: String,
        val price: BigDecimal
    ) : Serializable
}
