/*
 * Binding sends the terminal tag inside a request body, while unbinding passes the same tag
 * straight to the api call. Both return the api's Single as it is, without mapping or a scheduler.
 */
package reversepaydata

import io.reactivex.rxjava3.core.Single
import ru.rennovo.client.network.Api
import ru.rennovo.client.network.dto.BindPosRequest
import ru.rennovo.client.network.dto.BindPosResponse
import ru.rennovo.client.network.dto.UnbindPosResponse

/**
 * Binds the user's account to a restaurant POS terminal and unbinds it again.
 */
class ReversePayRepository(private val api: Api) {

    fun bindPos(terminalTag: String): Single<BindPosResponse> = api.bindPos(BindPosRequest(terminalTag))

    fun unbindPos(terminalTag: String): Single<UnbindPosResponse> = api.unbindPos(terminalTag)
}
