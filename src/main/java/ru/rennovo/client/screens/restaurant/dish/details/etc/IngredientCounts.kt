/*
 * Tracks a count for each ingredient id, clamped to a range given by the caller. Unknown ids read
 * as zero.
 */
package ru.rennovo.client.screens.restaurant.dish.details.etc

import java.util.HashMap

class IngredientCounts {
  private val counts = HashMap<Int, Int>()

  fun getCount(ingredientId: Int): Int = counts[ingredientId] ?: 0

  fun increment(ingredientId: Int, countRange: IntRange) {
    val currentCount = (counts[ingredientId] ?: 0) + 1
    // Only the upper bound is applied here: with range 0..3 and count 3, the new value 4 is
    // clamped back to 3.
    counts[ingredientId] = if (currentCount >= countRange.last) countRange.last else currentCount
  }

  fun decrement(ingredientId: Int, countRange: IntRange) {
    val currentCount = (counts[ingredientId] ?: 0) - 1
    counts[ingredientId] = if (currentCount <= countRange.first) countRange.first else currentCount
  }

  fun initFromIngredients(ingredients: DishIngredients?) {
    ingredients?.items?.forEach { counts[it.id] = it.count }
  }
}
