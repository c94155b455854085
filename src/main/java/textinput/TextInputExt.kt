/*
 * Kotlin helpers that read, write and watch the text of a TextInputLayout's inner EditText.
 */
package textinput

import androidx.core.widget.doOnTextChanged
import com.google.android.material.textfield.TextInputLayout

/** The text of the layout's field; empty when it has none. */
var TextInputLayout.text: String
    get() = editText?.text?.toString() ?: ""
    set(value) {
        // Without an inner EditText the value is dropped.
        editText?.setText(value)
    }

fun TextInputLayout.getInputText(): String = text

fun TextInputLayout.setInputText(value: String) {
    text = value
}

fun TextInputLayout.clearError() {
    error = null
}

/** Calls onTextChanged with the field's text after each change. */
fun TextInputLayout.bindTextChanges(onTextChanged: (CharSequence) -> Unit) {
    // Nothing is registered when the layout has no EditText yet, and a null change reaches the
    // callback as empty text.
    editText?.doOnTextChanged { changed, _, _, _ -> onTextChanged(changed ?: "") }
}

/** Calls onTextChanged after each change, an emptied field included. */
fun TextInputLayout.watchForEmptyState(onTextChanged: (CharSequence) -> Unit) = bindTextChanges(onTextChanged)
