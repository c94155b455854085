/*
 * Builds rules that set or clear a TextInputLayout's error from a blank check and a validity flag
 * that the caller supplies.
 */
package validation

import com.google.android.material.textfield.TextInputLayout
import textinput.text

/** Shows a field's error on its TextInputLayout. */
object InputLayoutHelper {

    val builder get() = this

    fun newRule() = Validator.create()

    /**
     * An empty field gets the length (required) message, an invalid one the pattern (invalid)
     * message; a valid field loses its error.
     */
    class Validator private constructor() {
        private var lengthMessage: String? = null
        private var patternMessage: String? = null

        // required and invalid are aliases for these two setters.
        fun withLengthMessage(message: String?) = apply { lengthMessage = message }

        fun withPatternMessage(message: String?) = apply { patternMessage = message }

        fun required(message: String?) = withLengthMessage(message)

        fun invalid(message: String?) = withPatternMessage(message)

        /** Returns true when the field is valid. */
        fun validate(layout: TextInputLayout, isInvalid: Boolean): Boolean {
            layout.error = when {
                // A blank field wins over isInvalid, but only when a length message is set;
                // without one, a blank field falls through to isInvalid.
                layout.text.isBlank() && lengthMessage != null -> lengthMessage
                isInvalid -> patternMessage
                else -> null
            }
            // A blank field with a length message fails even when isInvalid is false. If isInvalid
            // is true and no pattern message is set, the field fails with no error shown.
            return !isInvalid && layout.error == null
        }

        companion object {
            fun create() = Validator()
        }
    }
}
