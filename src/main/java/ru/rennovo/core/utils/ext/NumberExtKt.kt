/*
 * Number helpers: range checks that throw, BigDecimal comparisons and a two-decimal string form
 * with a dot separator.
 */
package ru.rennovo.core.utils.ext

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

fun Boolean.booleanToInt() = if (this) 1 else 0

fun Float.coercePercent(): Float = requireInRange(0f..100f)

fun Float.requireInRange(range: ClosedFloatingPointRange<Float>): Float {
    // check throws IllegalStateException instead of clamping, so coercePercent on 120f fails.
    check(this in range) { "$this is not in range" }
    return this
}

/**
 * compareTo ignores scale, so 0.00 counts as zero where equals would not.
 */
fun BigDecimal.isZero() = compareTo(BigDecimal.ZERO) == 0

infix fun Int.intTimesDecimal(other: BigDecimal): BigDecimal =
    toBigDecimal().times(other)

fun BigDecimal.formatDecimal(): String {
    val decimalFormat = DecimalFormat()
    decimalFormat.apply {
        maximumFractionDigits = 2
        minimumFractionDigits = 0
        isGroupingUsed = false
        roundingMode = RoundingMode.HALF_UP

    }
    // The default-locale separator is swapped for a dot; 2.345 rounds HALF_UP to 2.35, and 2.50
    // prints as 2.5.
    return decimalFormat
        .format(this)
        .replace(",", ".")
}
