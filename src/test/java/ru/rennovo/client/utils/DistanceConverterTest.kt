/*
 * DistanceConverter.format2 under a Russian locale rounds to whole meters and shows zero as 1 м.
 * It gives 999.6 m as 1 км, and writes 1500 m as 1,5 км with a decimal comma.
 */
package ru.rennovo.client.utils

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class DistanceConverterTest {
    private val converter = DistanceConverter(Locale("ru", "RU"))

    @Test
    fun formatsMetersAndKilometers() {
        assertEquals("1 м", converter.format2(0f))
        assertEquals("250 м", converter.format2(250.4f))
        assertEquals("1 км", converter.format2(999.6f))
        assertEquals("1,5 км", converter.format2(1500f))
    }
}
