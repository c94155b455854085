/*
 * Small text helpers for input fields and phone numbers.
 */
package extensions

import com.google.android.material.textfield.TextInputLayout
import ru.rennovo.client.utils.Validator
import textinput.text

/**
 * Reads the layout's text through textinput's text extension.
 */
val TextInputLayout.textOf: String get() = text

/** "+7 (912) 345-67-89" gives "79123456789". */
val String.digitsOnly: String get() = filter { it.isDigit() }

fun String.isValidPhone(): Boolean = Validator.isValidPhone(this)
