/*
 * Serializable record of a cart dish's chosen ingredients, with quantities, and variants; both
 * lists default to empty, so a missing key decodes as empty, and groupId maps to the id_group key.
 */
package ru.rennovo.client.persistence.room.entity.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShoppingCartDishModifiers(
    val ingredients: List<Ingredient> = emptyList(),
    val variants: List<Variant> = emptyList(),
) {
    @Serializable
    data class Ingredient(
        val id: Int,
        val name: String,
        val quantity: Int
    )

    @Serializable
    data class Variant(
        val id: Int,
        @SerialName("id_group")
        val groupId: Int,
        val name: String
    )
}
