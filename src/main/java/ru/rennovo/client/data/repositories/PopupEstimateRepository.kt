/*
 * Emits the show flag from Api.popupEstimate for authorized users and false, without any network
 * call, otherwise. Authorization is checked when the method is called, not on subscription.
 */
package ru.rennovo.client.data.repositories

import io.reactivex.rxjava3.core.Single
import ru.rennovo.client.network.Api

class PopupEstimateRepository(
    private val api: Api,
    private val authRepository: AuthRepository
) {
    
    /** Для неавторизованного пользователя всегда false */
    fun observePopupEstimate(): Single<Boolean> {
        return if (authRepository.isAuthorized())
            api.popupEstimate().map { it.show }
        else Single.just(false)
    }
}
