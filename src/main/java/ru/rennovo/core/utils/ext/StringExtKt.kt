/*
 * Capitalizes and truncates strings for display.
 */
package ru.rennovo.core.utils.ext

import java.util.Locale

fun String.capitalize(): String {
    return replaceFirstChar {
        if (it.isLowerCase()) {
            it.titlecase(Locale.getDefault())
        } else {
            it.toString()
        }
    }
}

/**
 * The ellipsis is added even when nothing is cut, so "ab".ellipsize(5) gives "ab…".
 */
fun String.ellipsize(count: Int): String = take(count) + "…"
