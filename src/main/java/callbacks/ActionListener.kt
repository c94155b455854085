/*
 * Callback receiving an action code with its position, view model and extras, returning a Boolean.
 */
package callbacks

import android.os.Bundle
import viewmodel.ViewModel2

@Deprecated("Too old")
interface ActionListener {
    fun onViewAction(position: Int, viewModel: ViewModel2, action: Int, extra: Bundle): Boolean
}
