/*
 * Wraps the post-payment endpoints of Api and passes their results through ioToMain.
 * enablePostPayment2 validates the phone first and fails with PhoneNotValidException before any
 * request is made. The request body carries only the id.
 */
package ru.rennovo.client.data.repositories

import androidx.annotation.Keep
import io.reactivex.rxjava3.core.Single
import ru.rennovo.client.model.dto.PostPaymentRequest
import ru.rennovo.client.model.dto.PostPaymentResponse
import ru.rennovo.client.network.Api
import ru.rennovo.client.utils.Validator
import ru.rennovo.core.utils.ext.ioToMain

class PostPaymentRepository(private val api: Api) {
    
    fun enablePostPayment2(id: Long, phone: String?): Single<PostPaymentResponse> {
        return Single.create<String> { emitter ->
            if (Validator.isValidPhone(phone))
                // The non-null assertion is reached only when Validator.isValidPhone has accepted
                // the value.
                emitter.onSuccess(phone!!)
            else
                emitter.onError(PhoneNotValidException("Необходимо указать номер телефона"))
        }
            .flatMap { api.enablePostPayment(PostPaymentRequest(id)).ioToMain() }
    }
    
    fun disablePostPayment(): Single<PostPaymentResponse> {
        return api.disablePostPayment().ioToMain()
    }
    
    @Keep
    class PhoneNotValidException(message: String) : RuntimeException(message)
}
