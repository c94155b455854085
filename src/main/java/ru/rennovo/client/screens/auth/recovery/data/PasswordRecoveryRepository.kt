/*
 * Contract for asking the server to start password recovery for a login.
 */
package ru.rennovo.client.screens.auth.recovery.data

import io.reactivex.rxjava3.core.Single
import ru.rennovo.client.model.dto.ResultResponse

interface PasswordRecoveryRepository {

    fun requestRecovery(login: String): Single<ResultResponse>

}
