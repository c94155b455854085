/*
 * Extensions on a nullable Restaurant that turn its delivery price, minimum sum and rating into
 * display strings. They return an empty string or null when the value is missing or zero.
 */
package ui.restaurant

import android.content.Context
import ru.rennovo.client.model.dto.restaurant.Restaurant
import ru.rennovo.core.utils.ext.formatCurrency
import ru.rennovo.core.utils.ext.isZero
import java.math.BigDecimal
import java.util.Locale
import ru.rennovo.client.R

/**
 * Утилиты для форматирования цен и информации о доставке
 */
fun Restaurant?.getDeliveryPriceText(): String {
    val deliveryPrice = this?.deliveryPrice
    if (deliveryPrice != null && !deliveryPrice.isZero()) {
        return deliveryPrice.formatCurrency()
    }
    return ""
}

/**
 * Unlike getDeliveryPriceText, this formats a null restaurant or a null price as zero instead of
 * returning blank.
 */
fun Restaurant?.getFormattedDeliveryPrice(): String {
    val deliveryPrice = this?.deliveryPrice ?: BigDecimal.ZERO
    return deliveryPrice.formatCurrency()
}

fun Restaurant?.getMinSumText(context: Context? = null): String {
    val minSum = this?.minSum
    if (minSum != null && !minSum.isZero()) {
        // Without a context, it falls back to a fixed inline prefix before the formatted sum.
        return context?.getString(R.string.restaurant_min_sum_format, minSum.formatCurrency())
            ?: "от ${minSum.formatCurrency()}"
    }
    return ""
}

fun Restaurant?.getFormattedRating(): String? {
    if (this != null) {
        val ratingValue = rating
        if (ratingValue > 0f) {
            // Locale.US forces a dot as the decimal separator and one decimal place, so 3.75 gives
            // 3.8 and 4.0 gives 4.0.
            return String.format(Locale.US, "%.01f", ratingValue)
        }
    }
    return null
}
