/*
 * Sends a test push through Api, with the text under a single "message" key.
 */
package ru.rennovo.client.model

import io.reactivex.rxjava3.core.Single
import ru.rennovo.client.network.Api
import ru.rennovo.client.network.dto.common.CommonResponse

class PushTestModel constructor(
    private val api: Api
) {
    fun sendPushTest(message: String): Single<CommonResponse> = api.pushTest(
        mapOf("message" to message)
    )
}
