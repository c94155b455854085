package ru.rennovo.client.screens.order.checkout

import io.reactivex.rxjava3.core.r_2
import retrofit2.Response
import ru.rennovo.client.model.dto.OrderResultResponse

internal class EmitOrderResponse(
    private val response: Response<OrderResultResponse>
) : (r_2<Response<OrderResultResponse>>) -> Unit {

    /**
     * Emits the stored response once and then completes. Error HTTP responses are emitted the same
     * way rather than as stream errors.
     */
    override fun invoke(emitter: r_2<Response<OrderResultResponse>>) {
        with(emitter) {
            onNext(response)
            onComplete()
        }
    }
}
