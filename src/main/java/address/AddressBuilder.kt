/*
 * Collects address parts one call at a time and joins them into a single line with build.
 */
package address

// Joins the non-blank parts of an address; each part carries the separator that follows it.
class AddressBuilder {
    private val parts = ArrayList<Pair<String, String>>()

    fun append(part: String?, separator: String = ", "): AddressBuilder {
        if (!part.isNullOrBlank()) parts.add(part to separator)
        return this
    }

    fun add(part: String?, separator: String): AddressBuilder = append(part, separator)

    fun build(): String = buildString {
        // Inside buildString the nearest receiver is the StringBuilder, so append here is
        // StringBuilder's and not AddressBuilder.append.
        parts.forEachIndexed { index, (part, separator) ->
            append(part)
            // The last part's separator is dropped: append("Moscow").append("Lenina", "
            // ").append("5") gives "Moscow, Lenina 5", and with no parts build returns an empty
            // string.
            if (index < parts.lastIndex) append(separator)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = AddressBuilder()

        @JvmStatic
        fun create() = AddressBuilder()
    }
}
