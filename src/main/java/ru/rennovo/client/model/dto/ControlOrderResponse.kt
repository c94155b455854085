/*
 * Maps a Gson order control reply holding a nullable calendar of delivery days, each with a name
 * and integer-keyed time slots. defaultSchedule derives the date range and the first slot of the
 * earliest day on each access, and getDesc looks up a single day by its key.
 */
package ru.rennovo.client.model.dto

import java.io.Serializable
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap
import com.google.gson.annotations.SerializedName
data class ControlOrderResponse(
    @SerializedName("deliveryCalendar")
    val deliveryCalendar: ConcurrentSkipListMap<String, Desc>? = ConcurrentSkipListMap()
) : Serializable {
    // Date range of the calendar plus the first time slot of its earliest day
    val defaultSchedule: DefaultSchedule
        get() {
            // The non-null assertion lets the later uses of deliveryCalendar in this getter
            // compile without further null checks.
            val dateMin = if (deliveryCalendar!!.isNotEmpty()) {
                deliveryCalendar.firstKey()
            } else ""
            val dateMax = if (deliveryCalendar.isNotEmpty()) {
                deliveryCalendar.lastKey()
            } else ""
            val desc = deliveryCalendar[dateMin]

            // schedule stays null when no day matches dateMin, which sends time to 0 and
            // description to "".
            var schedule: ConcurrentSkipListMap<Int, String>? = null
            if (desc != null) {
                schedule = desc.schedule
            }

            // An empty schedule falls back to the default values. Locale.ROOT keeps
            // lowercasing the same on every device locale.
            return DefaultSchedule(
                dateMin = dateMin,
                dateMax = dateMax,
                time = schedule?.firstEntry()?.key?:0,
                description = if (!schedule.isNullOrEmpty()) {
                    "${desc?.name} ${schedule[schedule.firstKey()]?.lowercase(Locale.ROOT)}"
                } else ""
            )
        }
    /**
     * Returns null both when the calendar itself is null and when no day has this key.
     */
    fun getDesc(key: String) : Desc? {
        return deliveryCalendar?.get(key)
    }
    /**
     * Each defaultSchedule access builds a new instance, so changing these var fields does not
     * alter the response.
     */
    data class DefaultSchedule(
        @SerializedName("description")
        var description: String = "",
        @SerializedName("time")
        var time: Int = 0,
        @SerializedName("dateMin")
        var dateMin: String = "",
        @SerializedName("dateMax")
        var dateMax: String = "",
    ) : Serializable

    data class Desc(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("schedule")
        val schedule: ConcurrentSkipListMap<Int, String> = ConcurrentSkipListMap()
    ) : Serializable
}
