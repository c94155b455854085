/*
 * Requests password recovery for a login, emitting Unit on success.
 */
package app.recovery

import io.reactivex.rxjava3.core.Single

public interface PasswordRecovery {

    public fun requestRecovery(
        login: String
    ): Single<Unit>
}
