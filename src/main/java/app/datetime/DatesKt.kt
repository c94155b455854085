/*
 * Converts between epoch milliseconds, ZonedDateTime and yyyy-MM-dd strings, and compares dates
 * with the current moment. The comparisons use now as the default second argument, so their
 * results depend on the clock. Day comparisons look only at the calendar date, never the time of
 * day. Parsing returns midnight in the system zone, or null for blank or unparseable text.
 */
package app.datetime

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

private val dateParsePattern = listOf(
        "yyyy-MM-dd"
)

fun ZonedDateTime.isSameYear(another: ZonedDateTime = ZonedDateTime.now()): Boolean {
    return year == another.year
}

fun Long.isSameDay(another: Long = System.currentTimeMillis()) : Boolean {
    val zoneId = ZoneId.systemDefault()

    // Both instants are converted in the same system zone, so 23:30 and 00:10 the next morning
    // count as different days even though they are 40 minutes apart.
    val zonedDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(this), zoneId)
    val anotherZonedDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(another), zoneId)

    return zonedDateTime.year == anotherZonedDateTime.year &&
            zonedDateTime.monthValue == anotherZonedDateTime.monthValue &&
            zonedDateTime.dayOfMonth == anotherZonedDateTime.dayOfMonth
}

fun ZonedDateTime.isSameLocalDate(another: ZonedDateTime = ZonedDateTime.now()): Boolean {
    return toLocalDate() == another.toLocalDate()
}

/**
 * The reference time is shifted forward one day before its date is taken, so any time on
 * tomorrow's calendar date matches.
 */
fun ZonedDateTime.isNextDayOf(another: ZonedDateTime = ZonedDateTime.now()): Boolean {
    return toLocalDate() == another.plusDays(1).toLocalDate()
}

fun ZonedDateTime.isPreviousDayOf(another: ZonedDateTime = ZonedDateTime.now()): Boolean {
    return toLocalDate() == another.minusDays(1).toLocalDate()
}

fun String.parseToEpochMillis(locale: Locale = Locale.getDefault()): Long? {
    return parseDate(locale)?.toEpochMillis()
}

fun String.parseDate(locale: Locale = Locale.getDefault()): ZonedDateTime? {

    if (isBlank()) {
        return null
    }

    // Patterns are tried in order; a failure prints its stack trace and the loop moves on, and the
    // first successful parse is returned.
    for (format in dateParsePattern) {

        try {

            val localDate = LocalDate.parse(this, DateTimeFormatter.ofPattern(format, locale))

            val result = localDate?.atStartOfDay(ZoneId.systemDefault())

            if (result != null) {
                return result
            }
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    return null
}

fun ZonedDateTime.toEpochMillis(): Long {
    return toInstant().toEpochMilli()
}

fun Long.toZonedDateTime(zoneId: ZoneId = ZoneId.systemDefault()) : ZonedDateTime {
    return ZonedDateTime.ofInstant(Instant.ofEpochMilli(this), zoneId)
}
