/*
 * Holds one name/value pair of a URL query and turns an OkHttp HttpUrl into a list of these pairs,
 * kept in the URL's order.
 */
package app.har

import okhttp3.HttpUrl
import kotlinx.serialization.SerialName as JsonName

data class QueryString(
    @JsonName("name")
    val name: String,
    @JsonName("value")
    val value: String,
    @JsonName("comment")
    val comment: String? = null
) {
    companion object {
        fun parseQuery(url: HttpUrl): List<QueryString> {
            return url.querySize.let { size ->
                val result = ArrayList<QueryString>(size)
                for (i in 0 until size) {
                    result.add(
                        QueryString(
                            url.queryParameterName(i),
                            url.queryParameterValue(i) ?: ""
                        )
                    )
                }
                result
            }
        }
    }
}
