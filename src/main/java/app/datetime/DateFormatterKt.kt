/*
 * Turns epoch-millisecond timestamps and zoned times into display strings, using a Russian locale
 * by default and the system time zone. The relative formatters compare the date with now through
 * the DatesKt helpers. Today, yesterday and, for date-only output, tomorrow become quoted words
 * taken from string resources, with English text used when the context is null. Other dates show
 * day and month, plus the year when the date is outside the current year. Any exception raised
 * while formatting returns an empty string.
 */
package app.datetime

import android.content.Context
import androidx.annotation.StringRes
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import ru.rennovo.client.R
import ru.rennovo.core.datetime.DateTimeFormat

private val russianLocale = Locale("Ru", "ru")

fun Long.formatDate(dateTimeFormat: DateTimeFormat = DateTimeFormat.FULL, locale: Locale = russianLocale): String {

    try {
        return toZonedDateTime().format(DateTimeFormatter.ofPattern(dateTimeFormat.pattern, locale))
    } catch (ex: Exception) {
        return ""
    }

}

private fun Context?.getStringOrDefault(@StringRes resId: Int, defaultValue: String): String {
    return this?.getString(resId) ?: defaultValue
}

fun Long.formatRelativeDate(context: Context?, locale: Locale = russianLocale): String {
    try {
        return toZonedDateTime().formatRelativeDay(context, locale)
    } catch (t: Throwable) {
        return ""
    }
}

fun ZonedDateTime.formatRelativeDay(context: Context?, locale: Locale = russianLocale): String {

    try {
        val patternDate = when {
            // Quotes make DateTimeFormatter print the word as literal text instead of reading its
            // letters as pattern fields, so a word containing d is not replaced by a day number.
            isSameLocalDate() -> {
                "'${context.getStringOrDefault(R.string.today, "today")}'"
            }
            isPreviousDayOf() -> "'${context.getStringOrDefault(R.string.yesterday, "yesterday")}'"
            isNextDayOf() -> "'${context.getStringOrDefault(R.string.tomorrow, "tomorrow")}'"
            isSameYear() -> {
                "d MMMM"
            }
            else -> "d MMMM yyyy"
        }

        return this.format(DateTimeFormatter.ofPattern(patternDate, locale))
    } catch (t: Throwable) {
        return ""
    }
}

fun Long.formatRelativeDateTime(context: Context?, locale: Locale = russianLocale): String {

    try {

        val zonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())

        val patternDate = when {
            // This chain has no tomorrow case, so a time tomorrow falls through to the same-year
            // pattern, giving for example 5 March, 14:30.
            zonedDateTime.isSameLocalDate() -> "'${context.getStringOrDefault(R.string.today, "today")}', HH:mm"
            zonedDateTime.isPreviousDayOf() -> "'${context.getStringOrDefault(R.string.yesterday, "yesterday")}', HH:mm"
            zonedDateTime.isSameYear() -> {
                "d MMMM, HH:mm"
            }
            else -> "d MMMM yyyy, HH:mm"
        }

        return zonedDateTime.format(DateTimeFormatter.ofPattern(patternDate, locale))
    } catch (t: Throwable) {
        return ""
    }
}
