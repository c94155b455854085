/*
 * Named date patterns for a full date, a date without the year, and the weekday name.
 */
package ru.rennovo.core.datetime

enum class DateTimeFormat(val pattern: String) {

    FULL("d MMMM yyyy"),
    DATE_WITHOUT_YEAR("d MMMM"),
    DAY_OF_WEEK("EEEE");
}
