/*
 * Holds delivery-time slots keyed by date string, the chosen date with its matching slot, and a
 * loading state that drives a status label. updateSlots replaces every slot, then selects the
 * given default date or else the first key, and only then marks the model READY. Each mutator
 * first checks that it runs on the main thread. The status text shows the prefix and selected date
 * only while READY.
 */
package ru.rennovo.client.screens.order.send.etc

import java.util.Collections
import mainthread.MainThreadChecker

@Deprecated("Use CheckoutFragment")
class DeliveryTimeModel() {

    private val slots = mutableMapOf<String, TimeItem>()
    private var selectedSlot: TimeItem? = null
    private var state: State = State.UPDATING
    private var prefix: String = ""
    private var selectedDate: String = ""

    fun getStatusText(): String {
        return when (state) {
            State.ERROR -> "Ошибка"
            State.UPDATING -> "Загрузка..."
            // The prefix is empty until setPrefix is called, so READY alone shows just the date;
            // after setPrefix("Tomorrow") with date "d1" it reads "Tomorrow, d1".
            State.READY -> "$prefix$selectedDate"
        }
    }

    /**
     * A read-only view over the live map, so later updateSlots calls show through it.
     */
    fun getSlots(): Map<String, TimeItem> = Collections.unmodifiableMap(slots)
    fun getSelectedSlot(): TimeItem? = selectedSlot
    fun getState() = state

    fun updateSlots(map: LinkedHashMap<String, TimeItem>, defaultDeliveryTime: String?) {

        MainThreadChecker.checkOnMainThread()

        slots.apply {
            clear()
            putAll(map)
        }

        // An empty map with no default gives "". A date that is not a key of map selects no slot.
        val date = defaultDeliveryTime ?: map.keys.firstOrNull() ?: ""

        // Runs after the map is replaced so the lookup sees the new slots, not the old ones.
        selectDate(date)
        setState(State.READY)
    }

    fun selectDate(selectedDate: String) {

        MainThreadChecker.checkOnMainThread()

        this.selectedDate = selectedDate
        // A date that is not a key of slots leaves no slot selected.
        selectedSlot = slots[selectedDate]
    }

    fun setState(newState: State) {

        MainThreadChecker.checkOnMainThread()

        state = checkNotNull(newState)
    }

    fun setPrefix(prefix: String) {

        MainThreadChecker.checkOnMainThread()

        this.prefix = "$prefix, "
    }

    data class TimeItem(val from: Int, val to: Int)

    enum class State {
        UPDATING, ERROR, READY
    }
}
