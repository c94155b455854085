/*
 * Holds a creator name, version and comment, which defaults to null.
 */
package har2

import z5.c_2

data class Creator(
    @c_2("name") private val name: String,
    @c_2("version") private val version: String,
    @c_2("comment") private val comment: String? = null
)
