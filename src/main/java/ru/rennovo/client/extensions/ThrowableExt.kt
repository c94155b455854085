/*
 * Turns any Throwable into one of two error models. For an HTTP failure it decodes the response's
 * error body as JSON, using the converter from the app component, which is fetched lazily on first
 * use. Any other throwable, or a body that fails to decode, becomes a model whose first value is
 * "exception" and whose second is the throwable's text.
 */
package ru.rennovo.client.extensions

import retrofit2.HttpException
import ru.rennovo.client.App
import ru.rennovo.client.model.dto.error.ErrorSimple
import ru.rennovo.client.network.dto.error.ErrorComplex

private val jsonLazy = lazy { App.component.jsonConverter() }
private val json get() = jsonLazy.value

fun Throwable.toErrorSimple(): ErrorSimple {
    return when (this) {
        is HttpException -> {
            try {
                // A null response or body decodes as an empty object, so the result then rests on
                // the model's default values.
                json.decodeFromString<ErrorSimple>(
                    this.response()?.errorBody()?.string() ?: "{}"
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorSimple("exception", this.toString())
            }
        }
        else -> ErrorSimple("exception", this.toString())
    }
}

fun Throwable.toErrorComplex(): ErrorComplex {
    return when (this) {
        is HttpException -> {
            try {
                // Here a missing body becomes an empty string, which fails to parse and so falls
                // into the catch branch.
                json.decodeFromString<ErrorComplex>(this.response()?.errorBody()?.string() ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorComplex("exception", this.toString())
            }
        }
        else -> ErrorComplex("exception", this.toString())
    }
}
