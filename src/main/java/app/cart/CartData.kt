package app.cart

import java.math.BigDecimal
import util.PriceFormatter

/**
 * Представляет итоговые данные корзины: общую стоимость
 * и суммарную калорийность товаров.
 *
 * @property totalPrice Общая стоимость всех позиций в корзине.
 * @property totalCalories Общая калорийность корзины.
 */
data class CartData(
    val totalPrice: BigDecimal,
    val totalCalories: Int
) {
    /**
     * Форматирует калорийность с добавлением указанного суффикса (например, "ккал").
     * Если суффикс пустой или null — возвращает просто отформатированную строку.
     */
    fun formatCaloriesWithSuffix(suffix: String?): String {
        // A space separates the suffix, so "kcal" gives "<calories> kcal"; a blank but non-empty
        // suffix is still appended, while null or "" adds nothing.
        return "${PriceFormatter.formatCalories(totalCalories)}${if (!suffix.isNullOrEmpty()) " $suffix" else ""}"
    }
}
