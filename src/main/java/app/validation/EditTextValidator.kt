/*
 * Matches a TextInputLayout's whole text against a regex; on a mismatch it sets an error message
 * and returns false.
 */
package app.validation

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.validateWithRegex(regex: Regex): Boolean {
    return if (!regex.matches(this.editText?.text.toString())) {
        this.error = "Недопустимый ввод"
        false
    } else {
        true
    }
}
