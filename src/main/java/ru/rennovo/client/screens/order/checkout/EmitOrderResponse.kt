/*
 * Holds one already-received Retrofit order response and, when invoked with an emitter, pushes it
 * as the single item and then completes the stream.
 */
package ru.rennovo.client.screens.order.checkout

import io.reactivex.rxjava3.core.ObservableEmitter
import retrofit2.Response
import ru.rennovo.client.model.dto.OrderResultResponse

internal class EmitOrderResponse(
    private val response: Response<OrderResultResponse>
) : (ObservableEmitter<Response<OrderResultResponse>>) -> Unit {

    override fun invoke(emitter: ObservableEmitter<Response<OrderResultResponse>>) {
        with(emitter) {
            onNext(response)
            onComplete()
        }
    }
}
