/*
 * Requests password recovery through the repository after a main-thread check and discards the
 * response body, so callers see only success or an error from the repository's Single.
 */
package app.recovery

import io.reactivex.rxjava3.functions.Function as CompletableMapper
import mainthread.MainThreadChecker
import io.reactivex.rxjava3.core.Single
import ru.rennovo.client.model.dto.ResultResponse
import ru.rennovo.client.screens.auth.recovery.data.PasswordRecoveryRepository

public class PasswordRecoveryInteractor(
    private val passwordRecoveryRepository: PasswordRecoveryRepository,
) : PasswordRecovery {

    override fun requestRecovery(
        login: String
    ): Single<Unit> {
        // Runs when requestRecovery is called, not when the returned Single is subscribed.
        MainThreadChecker.checkNotOnMainThread()
        return passwordRecoveryRepository.requestRecovery(login)
            .map(ResultMapper)
    }

    /**
     * Maps every ResultResponse to Unit, whatever its content.
     */
    private object ResultMapper : CompletableMapper<ResultResponse, Unit> {

        override fun apply(
            value: ResultResponse
        ) = Unit
    }
}
