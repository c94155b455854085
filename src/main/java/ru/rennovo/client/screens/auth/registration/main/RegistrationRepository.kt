/*
 * Sends the entered name and phone to the registration endpoint and maps the response down to just
 * the access token and login that the caller needs.
 */
package ru.rennovo.client.screens.auth.registration.main

import io.reactivex.rxjava3.core.Single
import ru.rennovo.client.network.Api
import ru.rennovo.client.network.dto.RegistrationRequest

class RegistrationRepository(private val api: Api) {

    data class RegistrationModel(val accessToken: String, val login: String)

    fun registerUser(name: String, phone: String): Single<RegistrationModel> {
        val request = api.registration(RegistrationRequest(name, phone))
            .map { RegistrationModel(it.accessToken, it.login) }
        return request
    }

}
