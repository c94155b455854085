/*
 * Passes the terminal code to ReversePayRepository.unbindPos and returns its Single unchanged,
 * with no scheduler set here.
 */
package posterminal

import io.reactivex.rxjava3.core.Single
import reversepaydata.ReversePayRepository
import ru.rennovo.client.network.dto.UnbindPosResponse

class UnbindPosTerminalUseCase(private val repository: ReversePayRepository) {

    fun execute(code: String): Single<UnbindPosResponse> = repository.unbindPos(code)
}
