/*
 * IngredientCounts takes its starting count from the dish's ingredient list and clamps every
 * change to the range passed with the call. Starting from 1, three increments stop at 2 and three
 * decrements stop at 0.
 */
package ru.rennovo.client.screens.restaurant.dish.details.etc

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

class DishPriceTest {

    @Test
    fun ingredientCountStartsFromTheDishAndStaysInItsRange() {
        val counts = IngredientCounts()
        val sauce = DishIngredients.IngredientsItem(5, "Соус", BigDecimal("50"), 1, 0, 2)
        counts.initFromIngredients(DishIngredients("Добавки", listOf(sauce)))
        assertEquals(1, counts.getCount(5))

        repeat(3) { counts.increment(5, 0..2) }
        assertEquals(2, counts.getCount(5))
        repeat(3) { counts.decrement(5, 0..2) }
        assertEquals(0, counts.getCount(5))
        // An id that was never seeded counts from zero, so one increment gives 1.
        counts.increment(7, 0..2)
        assertEquals(1, counts.getCount(7))
    }
}
