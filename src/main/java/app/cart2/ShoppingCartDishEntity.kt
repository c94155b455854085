/*
 * Holds one dish line of a cart, tied to its cart by cartId; as a data class, its equality and
 * hashing cover every field, prices included.
 */
package app.cart2

import java.math.BigDecimal

data class ShoppingCartDishEntity(
    val id: Int,
    val cartId: Int,
    val dishId: Int,
    val dishName: String,
    val dishImage: String?,
    val dishDescription: String?,
    val dishPrice: BigDecimal,
    val dishOldPrice: BigDecimal?,
    val dishCount: Int,
    val dishModifierHash: String,
    val dishModifiers: String,
    val dishCalories: Int,
    val dishPortion: String,
) {
    companion object
}
