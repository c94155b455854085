/*
 * A view renders each state, handles side-effect actions, and supplies the action stream that
 * Store consumes.
 */
package app.mvi

import io.reactivex.rxjava3.core.Observable
import mvi.SideEffect
import ru.rennovo.core.mvi.State

public interface MviView<A : MviAction, S : State> {

    public fun render(
        state: S
    )

    public fun handleSideEffect(
        action: SideEffect
    )

    public fun actions(): Observable<A>
}
