/*
 * Holds a Gson-mapped order check reply: a calendar of delivery days keyed by string, each with a
 * name and integer-keyed time slots, plus a list of actions. The defaultSchedule getter reads the
 * calendar on every access and builds a new DefaultSchedule from the first and last keys and the
 * first slot of the first day.
 */
package ru.rennovo.client.model.dto

import java.io.Serializable
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap
import com.google.gson.annotations.SerializedName
data class CheckOrderResponse(
    @SerializedName("deliveryCalendar")
    val deliveryCalendar: ConcurrentSkipListMap<String, Desc> = ConcurrentSkipListMap(),
    @SerializedName("actions")
    val actions: List<Action> = emptyList(),
) : Serializable {
    // Date range of the calendar plus the first time slot of its earliest day
    val defaultSchedule: DefaultSchedule
        get() {
            // ConcurrentSkipListMap keeps keys in ascending String order, so firstKey and lastKey
            // give the smallest and largest keys; an empty calendar leaves both as empty strings.
            val dateMin = if (deliveryCalendar.isNotEmpty()) {
                deliveryCalendar.firstKey()
            } else ""
            val dateMax = if (deliveryCalendar.isNotEmpty()) {
                deliveryCalendar.lastKey()
            } else ""
            val desc = deliveryCalendar[dateMin]

            var schedule: ConcurrentSkipListMap<Int, String>? = null
            if (desc != null) {
                schedule = desc.schedule
            }
            // For a first day named "Mon" with slots {9: "Morning", 14: "Evening"}, time is 9 and
            // description is "Mon morning".
            return DefaultSchedule(
                dateMin = dateMin,
                dateMax = dateMax,
                time = schedule?.firstKey()?:0,
                description = if (schedule != null) {
                    "${desc?.name} ${schedule[schedule.firstKey()]?.lowercase(Locale.ROOT)}"
                } else ""
            )
        }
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

    data class Action(
        @SerializedName("id")
        val id: Int,
        @SerializedName("description")
        val description: String,
        @SerializedName("name")
        val name: String,
    ) : Serializable

    /**
     * Slot keys sort ascending, so firstKey in defaultSchedule is the lowest integer key.
     */
    data class Desc(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("schedule")
        val schedule: ConcurrentSkipListMap<Int, String> = ConcurrentSkipListMap(),
    ) : Serializable
}
