package extensions

/** The number in the text, or 0 when it is missing or not a number. */
fun String?.parseToInt(): Int = this?.trim()?.toIntOrNull() ?: 0
