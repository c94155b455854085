/*
 * Contract for attaching a view with an optional saved Bundle, detaching it, and saving state into
 * a Bundle.
 */
package app.mvi

import android.os.Bundle
import ru.rennovo.core.mvi.State

public interface ViewBinder<A : MviAction, S : State> {

    public fun unbind()

    public fun bind(
        view: MviView<A, S>,
        savedInstanceState: Bundle?,
    )

    public fun saveState(
        outState: Bundle
    )
}
