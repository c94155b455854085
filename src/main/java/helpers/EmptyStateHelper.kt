/*
 * Forwards each text change of a TextView after it happens, with null passed as empty.
 */
package helpers

import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

object EmptyStateHelper {

    /** Hands each new text of [view] to [onChanged]. */
    fun bindTextChanges(view: TextView, onChanged: (CharSequence) -> Unit) {
        view.doAfterTextChanged { onChanged(it ?: "") }
    }
}
