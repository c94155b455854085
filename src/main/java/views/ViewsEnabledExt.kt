/*
 * Holds two small view helpers: one enables or disables many views together, and the other
 * forwards a layout's text changes through bindTextChanges.
 */
package views

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import textinput.bindTextChanges

fun Array<out View>.setViewsEnabled(enabled: Boolean) {
    forEach { it.isEnabled = enabled }
}

/** Calls onTextChanged with the field's text after each change. */
fun watchText(layout: TextInputLayout, onTextChanged: (CharSequence) -> Unit) = layout.bindTextChanges(onTextChanged)
