/*
 * Declares a listener whose two callbacks each receive a Recomposer and the ControlledComposition
 * that is attached or detached.
 */
package app.compose

import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.ControlledComposition

public interface RecomposerListener {
    public fun onCompositionAttached(recomposer: Recomposer, composition: ControlledComposition)

    public fun onCompositionDetached(recomposer: Recomposer, composition: ControlledComposition)
}
