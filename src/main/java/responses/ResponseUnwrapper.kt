/*
 * A response outside the 2xx range throws HttpException carrying the response; a successful one
 * without a body, such as 204, throws IllegalStateException.
 */
package responses

import retrofit2.HttpException
import retrofit2.Response

/** The body of an executed retrofit call; an HTTP error or an empty body throws. */
object ResponseUnwrapper {
    fun <T> unwrap(response: Response<T>): T {
        if (!response.isSuccessful) throw HttpException(response)
        return response.body() ?: throw IllegalStateException("Empty response body")
    }
}
