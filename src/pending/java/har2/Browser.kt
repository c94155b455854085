/*
 * Holds a browser name, version and optional comment, tagged with c_2.
 */
package har2

import z5.c_2

data class Browser(
    @c_2("name") private var name: String,
    @c_2("version") private var version: String,
    @c_2("comment") private var comment: String?
)
