/*
 * Turns a stored cart dish entity into the list item that shows it. Along the way it strips HTML
 * from the name, formats the unit price and the line total, and scales calories by the quantity.
 * It also decodes the modifiers JSON into a short text block. The caller decides whether the
 * divider is shown.
 */
package ru.rennovo.client.screens.order.cart.adapter.mapper

import android.text.Html
import app.cart2.ShoppingCartDishEntity
import address.AddressBuilder
import util.PriceFormatter
import kotlinx.serialization.json.Json
import ru.rennovo.client.persistence.room.entity.cart.ShoppingCartDishModifiers
import ru.rennovo.client.screens.order.cart.adapter.delegates.CartDishAdapterItem
import ru.rennovo.core.utils.ext.capitalize
import ru.rennovo.core.utils.ext.formatCurrency
import ru.rennovo.core.utils.ext.intTimesDecimal

class CartDishAdapterItemMapper(
    private val json: Json
) {
    internal operator fun invoke(
        entity: ShoppingCartDishEntity,
        dividerVisible: Boolean,
    ): CartDishAdapterItem {
        // Html.fromHtml removes markup from the stored name before the name is capitalised.
        val name = Html.fromHtml(entity.dishName)
            .toString()
            .capitalize()

        // The line total is built from dishCount and dishPrice with intTimesDecimal, then passed
        // to formatCurrency.
        val totalSum = entity.dishCount
            .intTimesDecimal(entity.dishPrice)
            .formatCurrency()

        // Calories count only when positive, and they are scaled by quantity. For example, 250
        // with a count of 2 formats 500 and adds " Ккал". Zero or negative values give null.
        val calories = if (entity.dishCalories > 0) {
            "${PriceFormatter.format(entity.dishCalories * entity.dishCount)} Ккал"
        } else {
            null
        }

        // kotlinx decodeFromString throws when dishModifiers is not valid JSON for
        // ShoppingCartDishModifiers, so the mapping fails.
        val modifiers = json.decodeFromString(
            deserializer = ShoppingCartDishModifiers.serializer(),
            string = entity.dishModifiers
        )

        // Each ingredient becomes its own capitalised line of the form "name x quantity".
        val ingredientsString = modifiers.ingredients
            .joinToString(
                separator = "\n",
                transform = { "${it.name} x ${it.quantity}".capitalize() }
            )

        // Variant names are capitalised and joined with commas on one line.
        val variantsString = modifiers.variants
            .joinToString(
                separator = ", ",
                transform = { it.name.capitalize() }
            )

        // When there are no variants and no ingredients, the modifiers text is an empty string.
        val modifiersText = (if (variantsString.isBlank() && ingredientsString.isBlank()) {
            ""
        } else {
            // Otherwise AddressBuilder assembles the text from the "+" marker, then the variants,
            // then the ingredients, in that order.
            AddressBuilder().apply {
                add("+", " ")
                add(variantsString, "\n")
                add(ingredientsString, "\n")
            }.build()
        })!!

        // The unit price gets the "/шт" suffix. A null old price stays null.
        return CartDishAdapterItem(
            id = entity.dishId,
            imageUrl = entity.dishImage,
            name = name,
            weight = entity.dishPortion,
            price = entity.dishPrice.formatCurrency() + "/шт",
            oldPrice = entity.dishOldPrice?.formatCurrency(),
            dishModifiers = modifiersText,
            totalSum = totalSum,
            count = entity.dishCount,
            modifierHash = entity.dishModifierHash,
            dividerVisible = dividerVisible
        )
    }
}
