/*
 * Passes the scanned terminal code to ReversePayRepository.bindPos and returns its Single
 * unchanged, with no scheduler set here.
 */
package posterminal

import io.reactivex.rxjava3.core.Single
import reversepaydata.ReversePayRepository
import ru.rennovo.client.network.dto.BindPosResponse

class BindPosTerminalUseCase(private val repository: ReversePayRepository) {

    fun execute(code: String): Single<BindPosResponse> = repository.bindPos(code)
}
