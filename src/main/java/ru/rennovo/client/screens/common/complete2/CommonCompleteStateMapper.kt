/*
 * Builds the completion screen content, choosing between fixed group-order invitation texts and
 * default texts read from string resources.
 */
package ru.rennovo.client.screens.common.complete2

import android.content.Context
import ru.rennovo.client.R

class CommonCompleteStateMapper(private val context: Context) {

    /**
     * true gives createInvitedState and false gives createDefaultState; both variants share the
     * same toolbar title.
     */
    fun map(invitedToGroupOrder: Boolean): CommonComplete2UiState {
        return if (invitedToGroupOrder) {
            createInvitedState()
        } else {
            createDefaultState()
        }
    }

    /**
     * Arguments follow the constructor order: icon, toolbarTitle, title, message, closeButtonText.
     */
    private fun createDefaultState() = CommonComplete2UiState(
        R.drawable.ic_not_empty,
        "Корзина",
        context.getString(R.string.news_image_info),
        context.getString(R.string.popap_onna),
        context.getString(R.string.popap_clickClose)
    )

    private fun createInvitedState() = CommonComplete2UiState(
        R.drawable.ic_round_empty_vector,
        "Корзина",
        "Ваш заказ оформляется",
        "Организатор группового заказ оформит его, как только все участники будут готовы!",
        "На главную"
    )
}
