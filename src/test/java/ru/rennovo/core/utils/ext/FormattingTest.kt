/*
 * Pins the ruble and number formatting helpers, the texts on a restaurant card and the Russian
 * plural words. Each expected string is compared exactly, including its no-break spaces.
 */
package ru.rennovo.core.utils.ext

import android.app.Application
import app.cart.CartData
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.rennovo.client.model.dto.restaurant.Restaurant
import ru.rennovo.client.model.enums.Plurals
import ui.restaurant.getDeliveryPriceText
import ui.restaurant.getFormattedRating
import ui.restaurant.getMinSumText

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormattingTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun pricesAreShownInRublesWithUpToTwoKopeckDigits() {
        // Thousands are grouped with a no-break space, the trailing zero is dropped, and a
        // no-break space comes before ₽, so 1234.50 gives 1 234,5 ₽.
        assertEquals("1\u00A0234,5\u00A0₽", BigDecimal("1234.50").formatCurrency())
        // Kopecks are capped at two digits: 12.345 shows as 12,34, while formatDecimal below turns
        // 2.345 into 2.35.
        assertEquals("12,34\u00A0₽", BigDecimal("12.345").formatCurrency())
        // Positive amounts get an explicit plus sign; negative ones keep their minus.
        assertEquals("+150\u00A0₽", 150.formatSignedCurrency())
        assertEquals("-150\u00A0₽", (-150).formatSignedCurrency())
        assertEquals("2.35", BigDecimal("2.345").formatDecimal())
        // formatDecimal uses a dot with no grouping and no currency sign, so 1234.50 becomes
        // 1234.5.
        assertEquals("1234.5", BigDecimal("1234.50").formatDecimal())
        // Only the second CartData value, 350, is shown, followed by the suffix passed in.
        assertEquals("350 ккал", CartData(BigDecimal.TEN, 350).formatCaloriesWithSuffix("ккал"))
    }

    @Test
    fun restaurantCardShowsMinimumSumDeliveryAndRatingOnlyWhenSet() {
        val restaurant = Restaurant(minSum = BigDecimal("500"), deliveryPrice = BigDecimal("99"), rating = 4.56f)
        // The minimum sum gets the от prefix; it is the only one of the three texts that takes a
        // context.
        assertEquals("от 500\u00A0₽", restaurant.getMinSumText(context))
        assertEquals("99\u00A0₽", restaurant.getDeliveryPriceText())
        // The rating keeps one decimal with a dot: 4.56 becomes 4.6.
        assertEquals("4.6", restaurant.getFormattedRating())
        // With none of the three values set, both texts are empty and the rating is null.
        val empty = Restaurant()
        assertEquals("", empty.getMinSumText(context))
        assertEquals("", empty.getDeliveryPriceText())
        assertNull(empty.getFormattedRating())
    }

    @Test
    fun countWordsFollowRussianPluralRules() {
        // 1 and 21 take the singular, and 2 and 24 the few form. 5, 11, 12 and 111 take the many
        // form, because numbers ending in 11 to 14 count as many.
        val words = listOf(1, 2, 5, 11, 12, 21, 24, 111).map { Plurals.RESTAURANTS.getPluralText(context, it) }
        assertEquals(listOf("ресторан", "ресторана", "ресторанов", "ресторанов", "ресторанов", "ресторан", "ресторана", "ресторанов"), words)
    }
}
