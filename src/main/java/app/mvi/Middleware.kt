/*
 * Derives further actions from the action and state streams; Store merges them back in as input.
 */
package app.mvi

import io.reactivex.rxjava3.core.Observable
import ru.rennovo.core.mvi.State

public interface Middleware<A : MviAction, S : State> {

    public fun transform(
        actions: Observable<A>,
        state: Observable<S>,
    ): Observable<A>
}
