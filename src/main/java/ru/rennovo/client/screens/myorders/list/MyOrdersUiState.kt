/*
 * Holds one immutable snapshot of the orders list screen; with all defaults it shows no loading,
 * no error, no stub or invite card and no orders.
 */
package ru.rennovo.client.screens.myorders.list

import viewmodels.GroupOrderItemViewModel
import event.ConsumableEvent
import errors.ErrorMessage

data class MyOrdersUiState(
    val loadingType: LoadingType = MyOrdersUiState.LoadingType.NONE,
    val errorMessage: ErrorMessage = ErrorMessage.empty(),
    val showRetry: ConsumableEvent = ConsumableEvent.empty(),

    val manageNoOrdersStub: Boolean = false,
    val manageOrderInviteCard: Boolean = false,
    val groupOrderItemViewModels: List<GroupOrderItemViewModel> = emptyList()
) {
    /**
     * Selects which loading indicator the screen shows; NONE is the default.
     */
    enum class LoadingType {
        NONE,
        FULLSCREEN,
        SWIPE_LAYOUT
    }
}
