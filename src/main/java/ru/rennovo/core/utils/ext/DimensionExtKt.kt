/*
 * Pixel and dp conversions read the system display density, not a Context's.
 */
package ru.rennovo.core.utils.ext

import android.content.res.Resources

fun Int.dp(): Float {
    val density = Resources.getSystem().displayMetrics.density
    // Divides by density, so with density 2.0 an Int of 48 gives 24f.
    return this / density
}

fun Int.dpToPx() = px().toInt()

fun Float.px(): Float = this * Resources.getSystem().displayMetrics.density

fun Int.px(): Float = this * Resources.getSystem().displayMetrics.density

/**
 * NONE mode skips locking, so the initializer may run twice if threads race.
 */
fun <T> lazyNone(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
