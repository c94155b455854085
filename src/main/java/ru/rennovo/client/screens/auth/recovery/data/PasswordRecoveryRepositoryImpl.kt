/*
 * Sends a password recovery request for one login, which may be an e-mail or a phone number.
 * requestRecovery picks the request fields from the login's form, wraps them in a PostData with
 * the "forgotPassword" name and passes both to ObedApi. The returned Single comes straight from
 * the API call and is not mapped further.
 */
package ru.rennovo.client.screens.auth.recovery.data

import io.reactivex.rxjava3.core.Single
import com.google.gson.annotations.SerializedName as JsonName
import ru.rennovo.client.model.core.dto.PostData
import ru.rennovo.client.model.dto.ResultResponse
import ru.rennovo.client.network.ObedApi
import ru.rennovo.client.utils.PhoneNumberSplitter
import ru.rennovo.client.utils.Validator

class PasswordRecoveryRepositoryImpl(private val obedApi: ObedApi) : PasswordRecoveryRepository {

    /**
     * Request fields: only the ones for the login's form are set, and the rest stay null.
     */
    private data class Params(
        @field:JsonName("email") private val email: String? = null,
        @field:JsonName("code") private val code: String? = null,
        @field:JsonName("phone") private val phone: String? = null
    ) : PostData.Params()

    override fun requestRecovery(login: String): Single<ResultResponse> {
        // An e-mail login is sent as is, anything else is split into a phone code and number
        val params = if (Validator.isValidEmail(login)) {
            Params(email = login)
        } else {
            // Precondition: a login that is not an e-mail must be one PhoneNumberSplitter can
            // split. Otherwise the !! throws here, before any Single is returned.
            val number = PhoneNumberSplitter.splitPhone(login)!!
            Params(code = number.code, phone = number.number)
        }
        val data = PostData(
            "forgotPassword",
            params
        )
        return obedApi.passwordRecovery("forgotPassword", data)
    }

}
