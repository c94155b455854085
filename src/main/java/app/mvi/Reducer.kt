/*
 * Computes the next state from the current state and one action.
 */
package app.mvi

import ru.rennovo.core.mvi.State

public interface Reducer<S : State, in A : MviAction> {

    public fun reduce(
        state: S,
        action: A,
    ): S
}
