/*
 * Holds the delivery-date choices for an order screen, the selected one, and whether loading is in
 * progress, failed or done. loadTimeSlots fills the shared timeSlots map, picks a date through
 * selectDate and then switches to READY. displayText reads state, prefix and selectedDate to build
 * the label. Each mutator first calls MainThreadChecker.checkOnMainThread().
 */
package ru.rennovo.client.screens.order.common

import java.util.Collections
import mainthread.MainThreadChecker

class DeliveryTimeModel {

    enum class State {
        UPDATING,
        ERROR,
        READY
    }

    /**
     * Two slots are equal when both from and to match, so separately built slots with the same
     * bounds compare and hash alike.
     */
    class TimeItem(val from: Int, val to: Int){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TimeItem) return false

            if (from != other.from) return false
            if (to != other.to) return false

            return true
        }

        override fun hashCode(): Int {
            var result = from.hashCode()
            result = 31 * result + to.hashCode()
            return result
        }

        override fun toString(): String {
            return "TimeItem(from=$from, to=$to)"
        }
    }

    /**
     * Keyed by date string; LinkedHashMap keeps insertion order, which decides the fallback
     * selection in loadTimeSlots.
     */
    private val timeSlots = LinkedHashMap<String, TimeItem>()

    private var prefix = ""
    private var selectedDate = ""
    private var selectedSlot: TimeItem? = null
    private var state = State.UPDATING

    val displayText: String
        get() {
            return when (state) {
                State.ERROR -> "Ошибка"
                State.UPDATING -> "Загрузка..."
                State.READY -> prefix + selectedDate
            }
        }

    val timeSlotsList: Map<String, TimeItem>
        get() {
            // A read-only view rather than a snapshot, so it reflects later loadTimeSlots calls.
            return Collections.unmodifiableMap(timeSlots)
        }

    fun getSelectedSlot(): TimeItem? {
        return selectedSlot
    }

    fun getState(): State {
        return state
    }

    fun loadTimeSlots(map: LinkedHashMap<String, TimeItem>, defaultDeliveryTime: String?) {
        MainThreadChecker.checkOnMainThread()
        // The map must be filled before selectDate runs, because selectDate looks the date up in
        // timeSlots.
        timeSlots.clear()
        timeSlots.putAll(map)
        // Without a default, the first key of the map is selected
        selectDate(defaultDeliveryTime ?: map.keys.iterator().let {
            if (it.hasNext()) it.next()
            else ""
        })
        setState(State.READY)
    }

    fun selectDate(selectedDate: String) {
        MainThreadChecker.checkOnMainThread()
        this.selectedDate = selectedDate
        // The date must be a key of timeSlots, or the !! throws NullPointerException.
        selectedSlot = timeSlots[selectedDate]!!
    }

    fun setState(newState: State) {
        MainThreadChecker.checkOnMainThread()
        this.state = checkNotNull(newState)
    }

    fun setPrefix(prefix: String) {
        MainThreadChecker.checkOnMainThread()
        // Stores the separator too: with prefix "Tomorrow", READY text is "Tomorrow, " followed by
        // the date. Before any call, the text is the date alone.
        this.prefix = "$prefix, "
    }
}
