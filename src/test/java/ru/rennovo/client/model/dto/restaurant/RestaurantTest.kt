/*
 * Checks that a Restaurant offers exactly the payment methods in its server list: personal_account
 * turns the Obed flag on, and a missing credit_card leaves card payment off. It also checks how
 * cuisine names are joined into one sentence-cased string.
 */
package ru.rennovo.client.model.dto.restaurant

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.rennovo.client.model.dto.CuisinesType
import ru.rennovo.client.model.enums.Reference

class RestaurantTest {

    @Test
    fun restaurantOffersOnlyThePaymentMethodsTheServerLists() {
        val restaurant = Restaurant(paymentMethods = listOf("cash", "personal_account"))
        assertTrue(restaurant.isCashPaymentAvailable())
        assertTrue(restaurant.isObedPaymentAvailable())
        assertFalse(restaurant.isCardPaymentAvailable())
        assertEquals(Reference.PaymentMethod.CREDIT_CARD, Reference.PaymentMethod.findByServerId("credit_card"))
    }

    @Test
    fun cardShowsCuisinesAsOneSentence() {
        val cuisines = listOf("ИТАЛЬЯНСКАЯ", " ", "Суши").map { CuisinesType.CuisineType(name = it) }
        // Traced: the blank entry is dropped, both names are lowercased under ru-RU, they are
        // joined with ", " and only the first letter is raised.
        assertEquals("Итальянская, суши", Restaurant(cuisineTypes = cuisines).flattenCuisinesName(Locale("ru", "RU")))
    }
}
