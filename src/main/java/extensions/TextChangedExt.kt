/*
 * Adapts doOnTextChanged so that listeners get only the new text, with null passed as empty.
 */
package extensions

import android.widget.TextView
import androidx.core.widget.doOnTextChanged

/**
 * Calls listener with the field's new text after every change.
 */
fun TextView.onTextChanged(listener: (CharSequence) -> Unit) {
    doOnTextChanged { text, _, _, _ -> listener(text ?: "") }
}
