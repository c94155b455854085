/*
 * Formats numbers with the shared ru-RU currency formats, plain or signed.
 */
package ru.rennovo.core.utils.ext

fun Number.formatCurrency(): String = CurrencyFormatter.currencyFormat.format(this) ?: ""

fun Number.formatSignedCurrency(): String = CurrencyFormatter.signedCurrencyFormat.format(this) ?: ""
