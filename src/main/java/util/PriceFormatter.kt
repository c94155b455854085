/*
 * Formats prices, numbers and calorie counts through shared extensions, and picks Russian plural
 * word forms.
 */
package util

import java.math.BigDecimal
import ru.rennovo.core.utils.ext.capitalize
import ru.rennovo.core.utils.ext.formatCurrency
import ru.rennovo.core.utils.ext.formatDecimal

object PriceFormatter {

    fun formatPrice(price: BigDecimal): String = price.formatCurrency()

    /**
     * Going through toString keeps a double such as 0.1 as written, not as its exact binary value.
     */
    fun format(number: Number): String = BigDecimal(number.toString()).formatDecimal()

    fun formatCalories(calories: Int): String = format(calories)

    fun capitalize(text: String): String = text.capitalize()

    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    // Joins the parts that are not blank.
    fun join(separator: String, vararg parts: String?): String =
        parts.filterNot { it.isNullOrBlank() }.joinToString(separator)

    // Russian plural forms: 1, 21 -> one; 2-4, 22-24 -> few; 0, 5-20, 25 -> many.
    fun <T> choosePlural(count: Int, one: T, few: T, many: T): T {
        // For 11, mod10 is 1 but mod100 is 11, so the result is many. For 112, mod10 is 2 and
        // mod100 is 12, also many. Negative counts always give many.
        val mod10 = count % 10
        val mod100 = count % 100
        return when {
            mod10 == 1 && mod100 != 11 -> one
            mod10 in 2..4 && mod100 !in 12..14 -> few
            else -> many
        }
    }
}
