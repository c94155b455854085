/*
 * Builds one string from optional parts, skipping null and blank ones.
 */
package strings

/** Joins the non-blank parts, each after the separator given with it; null when no part was added. */
class TextBuilder private constructor() {

    private val builder = StringBuilder()

    fun append(text: String?, separator: String): TextBuilder {
        if (!text.isNullOrBlank()) {
            // The separator goes only between kept parts: appending "a", " " and "b", each with ",
            // ", gives "a, b".
            if (builder.isNotEmpty()) builder.append(separator)
            builder.append(text)
        }
        return this
    }

    fun build(): String? = builder.toString().ifEmpty { null }

    companion object {
        fun create() = TextBuilder()
    }
}
