/*
 * Turns a font resource into spans and applies several spans to one text range.
 */
package ru.rennovo.core.utils.ext

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan
import androidx.core.content.res.ResourcesCompat

fun createTypefaceSpans(context: Context, pair: Pair<Int, String>): Array<Any> {
    // Only pair.first is used, and a font that cannot be loaded throws instead of giving an empty
    // array.
    val font = requireNotNull(ResourcesCompat.getFont(context, pair.first))
    return arrayOf(TypefaceSpan(font))
}

fun SpannableStringBuilder.setSpans(
    start: Int,
    end: Int,
    flags: Int,
    vararg spans: Any
) {
    spans.forEach { span: Any -> setSpan(span, start, end, flags) }
}
