/*
 * Restaurant holds one restaurant's delivery terms, weekly schedule, payment methods, rating and
 * address, mapped from JSON by Gson field names and Serializable so it can be passed as a whole.
 * Several fields are integer flags that the helper methods turn into booleans by comparing them
 * with 1. Payment checks pass the raw method strings to Reference.PaymentMethod. Util turns the
 * current Calendar weekday into the schedule's 1 = Monday to 7 = Sunday keys and builds today's
 * opening-time text from the matching Schedule.
 */
package ru.rennovo.client.model.dto.restaurant

import android.content.Context
import java.io.Serializable
import java.math.BigDecimal
import java.util.Calendar
import java.util.Locale
import ru.rennovo.client.R
import ru.rennovo.client.model.dto.CuisinesType
import ru.rennovo.client.model.enums.Reference
import com.google.gson.annotations.SerializedName
data class Restaurant(
    @SerializedName("id_restaurant")
    val restaurantId: Int = 0,
    @SerializedName("id_menu")
    val menuId: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("image_big")
    val imageBig: String = "",
    @SerializedName("delivery_price")
    val deliveryPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("free_delivery_from")
    val freeDeliveryFrom: BigDecimal = BigDecimal.ZERO,
    @SerializedName("delivery_avg_time")
    val deliveryAvgTime: Int = 0,
    @SerializedName("delivery_avg_time_text")
    val deliveryAvgTimeText: String = "",
    // 1 - понедельник, 7 - воскресенье
    @SerializedName("schedule")
    val schedule: Map<Int, Schedule> = emptyMap(),
    @SerializedName("payment_methods")
    val paymentMethods: List<String> = emptyList(),
    @SerializedName("cuisines")
    val cuisineTypes: List<CuisinesType.CuisineType> = emptyList(),
    @SerializedName("rating")
    val rating: Float = 0f,
    @SerializedName("count_feedback")
    val countFeedback: Int = 0,
    @SerializedName("actions")
    val actions: Int = 0,
    @SerializedName("is_closed")
    val closed: Int = 0,
    @SerializedName("last_order_time")
    val lastOrderTime: Long = 0L,
    @SerializedName("min_sum")
    val minSum: BigDecimal = BigDecimal.ZERO,
    @SerializedName("client_order_sum")
    val staffOrderSum: BigDecimal = BigDecimal.ZERO,
    @SerializedName("our_delivery")
    val ourDelivery: Int = 0,
    @SerializedName("date_menu")
    val dateMenu: String = "",
    @SerializedName("price_category")
    val priceCategory: Int = 0,
    @SerializedName("address")
    val address: Address = Address(),
    @SerializedName("workTime")
    val workTime: String = "",
    @SerializedName("favorite")
    val isFavorite: Boolean = false,
    @SerializedName("label")
    val label: Label? = null
) : Serializable {

    // Lowercases each cuisine name, drops blank names, joins the rest with the default ", "
    // separator and capitalizes the first character. For example, "Pizza", "" and "SUSHI" become
    // "Pizza, sushi". An empty list gives an empty string.
    fun flattenCuisinesName(locale: Locale = Locale.getDefault()): String {
        return cuisineTypes.asSequence()
            .map { it.name.lowercase(locale) }
            .filterNot { it.isBlank() }
            .joinToString()
            .capitalize(locale)
    }

    // Only the exact value 1 counts as true, so 0, 2 or any other number reads as false.
    fun isOurDelivery(): Boolean = ourDelivery == 1

    fun isClosed(): Boolean = closed == 1

    // Whether cards are accepted depends only on which strings Reference.PaymentMethod recognizes
    // in paymentMethods.
    fun isCardPaymentAvailable(): Boolean = Reference.PaymentMethod.hasCreditCard(paymentMethods)

    fun isCashPaymentAvailable(): Boolean = Reference.PaymentMethod.hasCash(paymentMethods)

    fun isObedPaymentAvailable(): Boolean = Reference.PaymentMethod.hasPersonalAccount(paymentMethods)

    data class Address(
        @SerializedName("full")
        val full: String = "",
        @SerializedName("town")
        val town: String = "",
        @SerializedName("street")
        val street: String = "",
        @SerializedName("building")
        val building: String = ""
    ) : Serializable

    data class Schedule(
        @SerializedName("start_time")
        val startTime: String = "",
        @SerializedName("end_time")
        val endTime: String = ""
    ) : Serializable {
        /**
         * Text is shown as open around the clock only when the strings are exactly "0:00" and
         * "24:00", so "00:00" falls through. Otherwise endTime replaces the {time} placeholder in
         * the localized format string.
         */
        internal fun getFormatTimeEnd(context: Context) =
            if (startTime == "0:00" && endTime == "24:00") {
                context.getString(R.string.open_24_hour)
            } else {
                val formatString = context.getString(R.string.format_schedule_today_open)
                formatString.replace("{time}", endTime)
            }
    }

    // Unlike every other field here, backgroundColor has no default value.
    data class Label(
        @SerializedName("text")
        val text: String = "",
        @SerializedName("color")
        val backgroundColor: String
    ) : Serializable

    object Util {
        /**
         * Gives today's startTime. It returns an empty string when the map is null or has no key
         * for today.
         */
        @JvmStatic
        fun getOpenTimeIfClosed(scheduleLinkedHashMap: Map<Int, Schedule>?): String {
            if (scheduleLinkedHashMap == null) return ""
            val calendar = Calendar.getInstance()
            // Calendar starts the week on Sunday; the schedule uses 1 = Monday .. 7 = Sunday
            val today = calendar[Calendar.DAY_OF_WEEK]
                .run { if (this - 1 != 0) this - 1 else 7}
            // Calendar counts Sunday as 1. Sunday maps to 1 - 1 = 0, which becomes 7, and Monday
            // maps to 2 - 1 = 1, which matches the schedule's keys.
            if (scheduleLinkedHashMap.containsKey(today)) {
                val todaySchedule = scheduleLinkedHashMap[today]
                return todaySchedule?.startTime!!
            }
            return ""
        }

        /**
         * Uses the same weekday mapping as getOpenTimeIfClosed. It puts today's startTime into the
         * {time} placeholder of the closing-format string. A null map or a missing day gives the
         * not-working-this-day text instead of an empty string.
         */
        fun getTodayScheduleIfCloseString(
            context: Context,
            scheduleLinkedHashMap: Map<Int, Schedule>?
        ): String {
            if (scheduleLinkedHashMap == null) return context.getString(R.string.not_working_this_day)
            val calendar = Calendar.getInstance()
            val today = calendar[Calendar.DAY_OF_WEEK]
                .run { if (this - 1 != 0) this - 1 else 7}
            if (scheduleLinkedHashMap.containsKey(today)) {
                val formatString = context.getString(R.string.format_schedule_today_close)
                val todaySchedule = scheduleLinkedHashMap[today]
                return formatString.replace("{time}", todaySchedule?.startTime!!)
            }
            return context.getString(R.string.not_working_this_day)
        }

    }
}
