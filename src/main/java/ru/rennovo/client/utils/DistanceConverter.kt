/*
 * Turns a distance in meters into a localized label: whole meters below a kilometer, and
 * kilometers with at most one decimal from a kilometer up.
 */
package ru.rennovo.client.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt
import ru.rennovo.core.utils.ext.lazyNone

/**
 * Класс для конвертации метров в километры
 */
class DistanceConverter(
    private val locale: Locale = Locale.getDefault(),
    private val metersOutput: String = "%s м",
    private val kilometersOutput: String = "%s км"
) {

    /**
     * Формат расстояния больше 1 км в км, меньше в м
     */
    fun format2(
        meters: Float
    ): String {
        // The threshold uses the rounded value, so 999.6 m already counts as kilometers: 0.9996
        // formats to "1", giving "1 км". 1549 m gives "1,5 км" with a Russian locale.
        return if (meters.roundToInt() >= 1000) {
            String.format(kilometersOutput, decimalFormat.format(meters.toFloat() / 1000))
        } else if (meters <= 1) {
            String.format(metersOutput, 1)
        } else {
            String.format(metersOutput, meters.roundToInt())
        }
    }

    /**
     * Формат десятичных чисел
     */
    private val decimalFormat: DecimalFormat by lazyNone {
        DecimalFormat(
            "0", DecimalFormatSymbols.getInstance(locale)
        ).apply {
            maximumFractionDigits = 1
        }
    }
}
