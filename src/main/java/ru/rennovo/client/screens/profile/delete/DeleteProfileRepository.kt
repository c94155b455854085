/*
 * Sends the deletion reason to the API on the I/O scheduler and reduces the common response to its
 * success flag.
 */
package ru.rennovo.client.screens.profile.delete

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import ru.rennovo.client.network.Api
import ru.rennovo.client.network.dto.DeleteRegistrationRequest
import ru.rennovo.client.network.dto.common.CommonResponse

class DeleteProfileRepository(
    private val api: Api,
    private val ioScheduler: Scheduler
) {

    /**
     * Errors from the API call reach the subscriber unchanged, because no error mapping is
     * applied.
     */
    fun deleteProfile(reason: String): Single<Boolean> = api
        .deleteProfile(DeleteRegistrationRequest(reason = reason))
        .subscribeOn(ioScheduler)
        .map(CommonResponse::success)
}
