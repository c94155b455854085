package ru.rennovo.client.model.dto

import java.io.Serializable
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap
import com.google.gson.annotations.SerializedName as c_2
data class CheckOrderResponse(
    @c_2("deliveryCalendar")
    val deliveryCalendar: ConcurrentSkipListMap<String, Desc> = ConcurrentSkipListMap(),
    @c_2("actions")
    val actions: List<Action> = emptyList(),
) : Serializable {
    // Date range of the calendar plus the first time slot of its earliest day
    val defaultSchedule: DefaultSchedule
        get() {
            // String keys sort lexicographically, so these are the earliest and latest days only
            // if the date text sorts in calendar order.
            val dateMin = if (deliveryCalendar.isNotEmpty()) {
                deliveryCalendar.firstKey()
            } else ""
            val dateMax = if (deliveryCalendar.isNotEmpty()) {
                deliveryCalendar.lastKey()
            } else ""
            // An empty calendar leaves dateMin blank and desc null, giving time 0 and an empty
            // description.
            val desc = deliveryCalendar[dateMin]

            var schedule: ConcurrentSkipListMap<Int, String>? = null
            if (desc != null) {
                schedule = desc.schedule
            }
            // firstKey throws NoSuchElementException if the earliest day has an empty schedule.
            // Name "Mon" with first slot "Lunch" gives "Mon lunch".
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
        @c_2("description")
        var description: String = "",
        @c_2("time")
        var time: Int = 0,
        @c_2("dateMin")
        var dateMin: String = "",
        @c_2("dateMax")
        var dateMax: String = "",
    ) : Serializable

    data class Action(
        @c_2("id")
        val id: Int,
        @c_2("description")
        val description: String,
        @c_2("name")
        val name: String,
    ) : Serializable

    data class Desc(
        @c_2("name")
        val name: String = "",
        @c_2("schedule")
        val schedule: ConcurrentSkipListMap<Int, String> = ConcurrentSkipListMap(),
    ) : Serializable
}
