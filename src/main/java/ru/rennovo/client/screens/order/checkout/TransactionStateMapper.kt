package ru.rennovo.client.screens.order.checkout

import io.reactivex.rxjava3.functions.Function
import ru.rennovo.client.network.dto.CheckTransactionResponse
import ru.rennovo.client.screens.order.send.SendOrderPresenter.OrderState

/**
 * Проставляет флаг разрешения оплаты в OrderState
 * */
internal class TransactionStateMapper(
    private val orderState: OrderState
) : Function<CheckTransactionResponse, OrderState> {

    /**
     * Any status other than APPROVE sets orderComplete to false. Every other field is copied
     * unchanged from the OrderState given to the constructor.
     */
    override fun apply(response: CheckTransactionResponse): OrderState {
        return orderState.copy(
            orderComplete = response.status == CheckTransactionResponse.TransactionState.APPROVE
        )
    }
}
