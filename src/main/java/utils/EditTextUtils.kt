/*
 * Sets up an EditText for entering an amount: a single line, digits with a decimal point, and a
 * Done action.
 */
package utils

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText

object EditTextUtils {

    /** An amount field: one line, the decimal number keyboard, Done closes it. */
    fun configure(editText: EditText) {
        editText.isSingleLine = true
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
    }
}
