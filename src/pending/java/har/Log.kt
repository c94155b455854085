/*
 * HAR log section with JsonName keys. The secondary constructor maps each transaction to one
 * Entry, keeping their order. Version stays "1.2", and browser, pages and comment stay null.
 */
package har

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import har2.Browser
import har2.Creator
import har2.Entry
import json.JsonName

data class Log(
    @JsonName("version") val version: String = "1.2",
    @JsonName("creator") val creator: Creator,
    @JsonName("browser") val browser: Browser? = null,
    @JsonName("pages") val pages: List<Any>? = null,
    @JsonName("entries") val entries: List<Entry>,
    @JsonName("comment") val comment: String? = null
) {
    constructor(transactions: List<HttpTransaction>, creator: Creator) : this(
        creator = creator,
        entries = transactions.map { Entry(it) }
    )
}
