/*
 * Checks DishPriceCalculator against hand-worked totals for a dish with a size group, a sauce
 * group and one counted extra, priced for its quantity. The calculator is built on the same
 * IngredientCounts and VariantSelections objects the test changes, so each calculateTotal sees the
 * latest choices without being rebuilt.
 */
package ru.rennovo.client.screens.restaurant

import java.math.BigDecimal
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.rennovo.client.screens.restaurant.dish.details.etc.DishData
import ru.rennovo.client.screens.restaurant.dish.details.etc.DishIngredients
import ru.rennovo.client.screens.restaurant.dish.details.etc.DishPriceCalculator
import ru.rennovo.client.screens.restaurant.dish.details.etc.DishVariants
import ru.rennovo.client.screens.restaurant.dish.details.etc.IngredientCounts
import ru.rennovo.client.screens.restaurant.dish.details.etc.VariantSelections

class PriceRulesTest {

    @Test
    fun dishPriceAddsChosenVariantAndCountedIngredientsPerPortion() {
        val counts = IngredientCounts()
        val selections = VariantSelections()
        val calculator = DishPriceCalculator(Json, counts, selections)
        val small = DishVariants.VariantItem(11, 1, true, "30 см", BigDecimal.ZERO)
        val large = DishVariants.VariantItem(12, 1, false, "40 см", BigDecimal("200"))
        val sauce = DishVariants.VariantItem(31, 3, false, "Соус", BigDecimal("30"))
        val variants = mapOf("Размер" to listOf(small, large), "Соус" to listOf(sauce))
        val cheese = DishIngredients.IngredientsItem(21, "Двойной сыр", BigDecimal("60"), 0, 0, 2)
        val dish = DishData(1001, 1, false, null, "Маргарита", "", BigDecimal("450"), null, 2, 0, null, "",
            DishVariants(variants), DishIngredients("Добавки", listOf(cheese)))

        selections.selectDefaults(dish.variants)
        // After selectDefaults only the zero-priced size counts and no extra is added yet: 450 × 2
        // = 900.
        assertEquals(BigDecimal("900"), calculator.calculateTotal(listOf(cheese), variants, dish))

        // Selects item 12 in group 1, replacing the size chosen by default.
        selections.select(12, 1)
        // Three increments within 0..2 leave the count at 2, which the 2 × 60 below relies on.
        repeat(3) { counts.increment(21, 0..2) }
        // (450 + 200 + 2 × 60) × 2; the sauce group without a choice adds nothing
        assertEquals(BigDecimal("1540"), calculator.calculateTotal(listOf(cheese), variants, dish))
    }
}
