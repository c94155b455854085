/*
 * Holds two ru-RU currency formats, set up once in init with one shared symbol set; the signed one
 * also prefixes positive values with a plus.
 */
package ru.rennovo.core.utils.ext

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

internal object CurrencyFormatter {

    private val locale = Locale("ru", "RU")

    val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(locale)

    val signedCurrencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(locale)

    /**
     * The symbols object replaces the locale's own currency symbol, grouping separator and decimal
     * separator on both formats.
     */
    init {

        val symbols = DecimalFormatSymbols(locale).apply {
            currencySymbol = "\u20BD"
            groupingSeparator = '\u00A0'
            monetaryDecimalSeparator = ','
        }

        (currencyFormat as DecimalFormat).decimalFormatSymbols = symbols

        (signedCurrencyFormat as DecimalFormat).apply {
            positivePrefix = "+"
            decimalFormatSymbols = symbols
        }

        // With zero to two fraction digits, 1500 prints with no decimals and 1500.5 keeps one
        // digit, as 1500,5 with a no-break grouping space.
        currencyFormat.maximumFractionDigits = 2
        currencyFormat.minimumFractionDigits = 0

        signedCurrencyFormat.maximumFractionDigits = 2
        signedCurrencyFormat.minimumFractionDigits = 0
    }
}
