/*
 * Builds the date and time lists for a time-picking dialog from the schedule in its bound
 * arguments and tracks the user's choice. restoreSelection seeds the choice from the arguments,
 * builds both lists and emits a scroll effect. onAction updates the date or the time from the
 * Bundle extra and rebuilds. buildAdapterData first calls createDateItems, which records
 * selectedDateIndex, then lists the slots of the selected date and records selectedTimeIndex.
 * submitDateTimeSelection sends the current choice back with code 99. The arguments must be bound
 * before any build runs.
 */
package ru.rennovo.client.screens.order.checkout.selecttime

import adapter.ActionHandler
import adapter.AdapterItem
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.datetime.isNextDayOf
import app.datetime.isSameLocalDate
import app.datetime.parseDate
import java.time.format.DateTimeFormatter
import logging.Logger
import mvi.StateViewModel
import ru.rennovo.client.R
import ru.rennovo.client.screens.order.checkout.selecttime.adapter.DateTimeAdapterAction
import ru.rennovo.client.screens.order.checkout.selecttime.adapter.delegates.DateAdapterItem
import ru.rennovo.client.screens.order.checkout.selecttime.adapter.delegates.TimeAdapterItem
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.capitalize
import ru.rennovo.core.utils.ext.getDrawableOrThrow
import ru.rennovo.core.utils.ext.lazyNone

class SelectTimeViewModel(
    private val context: Context
) : StateViewModel<SelectTimeUiState, SelectTimeUiState>(), ActionHandler<DateTimeAdapterAction> {

    companion object {
        const val SPAN_COUNT = 8
    }

    @Arguments
    private lateinit var args: SelectTimeDialogFragmentArgs

    /**
     * Index of the highlighted date. createDateItems rewrites it on every build and sets it to 0
     * when no date matches.
     */
    private var selectedDateIndex = 0

    /**
     * Index of the highlighted slot. It is only overwritten when a slot key equals the chosen
     * offset, so otherwise it keeps its previous value.
     */
    private var selectedTimeIndex = 0

    private val weekDayFormatter: DateTimeFormatter by lazyNone {
        DateTimeFormatter.ofPattern("EEEE")
    }
    private val dateFormatter: DateTimeFormatter by lazyNone {
        DateTimeFormatter.ofPattern("dd MMM")
    }

    /**
     * Stays the empty placeholder until restoreSelection copies args.selectedDateTime or an action
     * edits it.
     */
    private var selectedDateTime: OrderDateTimeModel = OrderDateTimeModel.empty

    init {
        // Loading remains true until buildAdapterData first replaces the state.
        state = SelectTimeUiState(loading = true)
    }

    override fun SelectTimeUiState.toViewState(): SelectTimeUiState = this

    override fun onAction(
        adapterItem: AdapterItem,
        action: DateTimeAdapterAction,
        extra: Bundle?
    ) {
        Logger.withTag("SelectTimeViewModel").d(
            "onAdapterItemClicked() called with: adapterItem = %s, action = %s, extra = %s",
            adapterItem, action, extra
        )
        when(action) {
            DateTimeAdapterAction.SELECT_TIME -> {
                // Without an extra, the offset falls back to -1 and the time label to blank. The
                // date is kept.
                val orderTimeOffset = extra?.getInt("intValue") ?: -1
                val orderTime = extra?.getString("stringValue") ?: ""
                selectedDateTime = selectedDateTime.copy(
                    orderTime = orderTime,
                    orderTimeOffset = orderTimeOffset
                )
                buildAdapterData()
            }
            DateTimeAdapterAction.SELECT_DATE -> {
                // Only the date changes, so the old offset stays. The new date's list marks a slot
                // only if it has that same key.
                val orderDate = extra?.getString("stringValue") ?: ""
                selectedDateTime = selectedDateTime.copy(
                    orderDate = orderDate
                )
                buildAdapterData()
            }
        }
    }

    private fun buildAdapterData() {
        val dateAdapterItems = createDateItems()
        val timeAdapterItems = mutableListOf<AdapterItem>()
        val selectedDate = selectedDateTime.orderDate
        val selectedOrderTimeOffset = selectedDateTime.orderTimeOffset
        // Looks up the slots by date string. A missing entry, or a value of another type, yields
        // an empty time list.
        val availableTimeList =
            args.schedule[selectedDate] as? AvailableOrderDateTime

        val selectedDrawable =
            context.getDrawableOrThrow(R.drawable.circle_orange)
        val defaultDrawable = context.getDrawableOrThrow(R.drawable.circle)

        // Iterates in the map's insertion order. For example, with keys {0, 30, 60} and a chosen
        // offset of 30, the second item gets the orange circle and selectedTimeIndex becomes 1.
        availableTimeList?.schedule?.let { schedule ->
            schedule.entries.forEachIndexed {
                index, (key, value) ->
                // Remember the position of the selected time slot for scrolling
                val actionDrawable = if (selectedOrderTimeOffset == key) {
                    selectedTimeIndex = index
                    selectedDrawable
                } else {
                    defaultDrawable
                }
                timeAdapterItems.add(
                    TimeAdapterItem(
                        id = key,
                        title = value,
                        actionDrawable = actionDrawable
                    )
                )
            }
        }

        // Copying clears the loading flag once the lists are built.
        state = state.copy(
            loading = false,
            dateAdapterData = dateAdapterItems,
            timeAdapterData = timeAdapterItems
        )
    }

    private fun createDateItems(): List<AdapterItem> {
        val dateAdapterItems = mutableListOf<AdapterItem>()
        // The keys are cast to String and the values to AvailableOrderDateTime, so an entry of any
        // other type throws ClassCastException.
        var currentSelectedDateIndex = 0
        (args.schedule as Map<*, *>).entries.forEachIndexed { index, (key, value) ->
            val date = key as String
            val availableTime = value as AvailableOrderDateTime
            // A single unparsable date makes the whole date list empty
            val localDate = date.parseDate() ?: return@createDateItems emptyList()
            val isToday = localDate.isSameLocalDate()
            val isTomorrow = localDate.isNextDayOf()
            // Today and tomorrow get fixed labels, and any other date shows its weekday name
            // capitalized.
            val title = when {
                isToday -> "Сегодня"
                isTomorrow -> "Завтра"
                else -> localDate.format(weekDayFormatter).capitalize()
            }
            // Strips dots from the formatted "dd MMM" text, such as a month abbreviation that ends
            // in a period.
            val subtitle = localDate.format(dateFormatter).replace(".", "")
            // The matching date gets the transparent yellow background, and its index is
            // remembered for scrolling.
            val bgColor = if (selectedDateTime.orderDate == date) {
                currentSelectedDateIndex = index
                context.getColor(R.color.transparent_yellow)
            } else {
                context.getColor(R.color.white)
            }
            dateAdapterItems.add(DateAdapterItem(
                id = date,
                title = title,
                subtitle = subtitle,
                backgroundColor = bgColor,
                availableOrderDateTime = availableTime
            ))
        }
        // Written once after the loop. If no entry matches, the index stays 0.
        selectedDateIndex = currentSelectedDateIndex
        return dateAdapterItems
    }

    fun restoreSelection() {
        selectedDateTime = args.selectedDateTime
        buildAdapterData()
        // The effect is emitted after the build so that it carries the indices just computed for
        // the restored choice.
        stateChannel.tryEmit(ScrollToTimeEffect(selectedDateIndex, selectedTimeIndex))
    }

    fun submitDateTimeSelection() {
        Logger.withTag("SelectTimeViewModel").d("submitDateTimeSelection() called")
        // Sends whatever is currently chosen, including the empty placeholder if nothing has been
        // set, under the key "selectedOrderDateTime".
        args.resultReceiver.send(
            99, bundleOf(
                "selectedOrderDateTime" to selectedDateTime
            )
        )
    }
}
