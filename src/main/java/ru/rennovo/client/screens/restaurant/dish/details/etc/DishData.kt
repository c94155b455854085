/*
 * Carries one dish's details, price, count and optional variants and ingredients. Being
 * Serializable lets it go into a Bundle or Intent, and it also serves as an MVI SideEffect.
 */
package ru.rennovo.client.screens.restaurant.dish.details.etc

import java.io.Serializable
import java.math.BigDecimal
import mvi.SideEffect

data class DishData(
    val dishId: Int,
    val restaurantId: Int,
    val isSupplier: Boolean,
    val image: String?,
    val title: String,
    val description: String,
    val price: BigDecimal,
    val oldPrice: BigDecimal?,
    val count: Int,
    val calories: Int,
    val portion: String?,
    val searchQuery: String,
    val variants: DishVariants?,
    val ingredients: DishIngredients?
) : Serializable, SideEffect
