/*
 * Wraps nullable text so that a render loop shows it at most once.
 */
package errors

/**
 * One-shot message kept in a UI state: shown once, then consumed. A message without text never
 * shows.
 */
class ErrorMessage(private val text: String?) {

    private var consumed = false

    /** The text on the first call, null afterwards. */
    fun consume(): String? = text?.takeUnless { consumed }.also { consumed = true }

    companion object DEFAULT {
        /**
         * Shared everywhere; its text is null, so consuming it never yields anything.
         */
        val NONE = ErrorMessage(null)

        fun empty(): ErrorMessage = NONE

        fun fromText(text: String?): ErrorMessage = ErrorMessage(text)

        /**
         * Runs block with the text as receiver, and only when consume returns that text.
         */
        fun applyOnceIfNotConsumed(message: ErrorMessage, block: String.() -> Unit) {
            message.consume()?.block()
        }
    }
}
