/*
 * Wraps the textinput `text` extension property in plain functions, so callers can read or replace
 * a layout's text without the extension.
 */
package views

import com.google.android.material.textfield.TextInputLayout
import textinput.text

/** Reads and writes the text of a TextInputLayout's field. */
object TextInputHelper {

    fun getText(layout: TextInputLayout): String = layout.text

    fun setText(layout: TextInputLayout, value: String) {
        layout.text = value
    }
}
