package app.compose

import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.l_2

/**
 * Notified in pairs as a composition attaches to or detaches from a recomposer.
 */
public interface RecomposerListener {
    public fun onCompositionAttached(recomposer: Recomposer, composition: l_2)

    public fun onCompositionDetached(recomposer: Recomposer, composition: l_2)
}
