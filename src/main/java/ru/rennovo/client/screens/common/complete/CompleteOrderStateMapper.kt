/*
 * Turns an order result into the text of the completion screen. mapToUiState picks one of three
 * builders, and each reads its strings from the Context's resources and returns a
 * CommonCompleteUiState with the same banner icon and title, differing only in message.
 */
package ru.rennovo.client.screens.common.complete

import android.content.Context
import app.datetime.formatDate
import app.datetime.formatRelativeDate
import ru.rennovo.client.R
import ru.rennovo.client.model.dto.OrderResultResponse
import ru.rennovo.core.datetime.DateTimeFormat

class CompleteOrderStateMapper(
    private val context: Context
) {

    /**
     * The message is the invite subtitle string, not the history text that the default state
     * shows.
     */
    private fun buildInvitedState(): CommonCompleteUiState {
        val title = context.getString(R.string.common_complete_title)
        val subtitle = context.getString(R.string.complete_order_with_invite_subtitle)
        val description = context.getString(R.string.common_complete_see_history_message)

        return CommonCompleteUiState(
            icon = R.drawable.il_banner_5,
            title = title,
            message = subtitle,
        )
    }

    /**
     * Unlike the invited state, the subtitle here is see_history_message2.
     */
    private fun buildDefaultState(): CommonCompleteUiState {
        val title = context.getString(R.string.common_complete_title)
        val description = context.getString(R.string.common_complete_see_history_message2)
        val highlighted = context.getString(R.string.common_complete_see_history_message)

        return CommonCompleteUiState(
            icon = R.drawable.il_banner_5,
            title = title,
            message = description,
        )
    }

    /**
     * The message puts the relative date followed by the day of week in parentheses into the
     * single format argument of complete_order_supplier_title.
     */
    private fun buildSupplierState(orderResult: OrderResultResponse): CommonCompleteUiState {
        val date = orderResult.date
        val formattedDate = date.formatRelativeDate(context)
        val dayOfWeekRu = date.formatDate(DateTimeFormat.DAY_OF_WEEK)

        val title = context.getString(R.string.common_complete_title)

        val subtitle = context.getString(
            R.string.complete_order_supplier_title,
            "$formattedDate ($dayOfWeekRu)"
        )
        val description = context.getString(R.string.complete_order_supplier_subtitle)

        return CommonCompleteUiState(
            icon = R.drawable.il_banner_5,
            title = title,
            message = subtitle,
        )
    }

    fun mapToUiState(
        orderResult: OrderResultResponse,
        invitedToGroupOrder: Boolean
    ): CommonCompleteUiState =
        when {
            orderResult.isSupplier -> buildSupplierState(orderResult)
            invitedToGroupOrder -> buildInvitedState()
            else -> buildDefaultState()
        }
}
