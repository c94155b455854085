/*
 * Fetches address suggestions for a search text from a geocode-suggest HTTP endpoint and delivers
 * them as an RxJava Single. suggest wraps the work in Single.create, which calls the companion's
 * fetchSuggestions; that builds the URL, gets the raw body through fetchBody, decodes it and emits
 * the suggestion list. Exceptions from the request or from decoding reach the emitter as onError.
 */
package ru.rennovo.client.utils.geocoder

import android.net.Uri
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URLEncoder

class SuggestRepository(private val okHttpClient: OkHttpClient, private val json: Json) {

    /**
     * Nothing is requested until subscription, and each subscription makes its own blocking
     * request on the subscribing thread.
     */
    fun suggest(searchKeyword: String): Single<List<String>> =
        Single.create { emitter ->
            fetchSuggestions(searchKeyword, this, emitter)
        }

    // On an unsuccessful response the server's error message is thrown; an unparsable error body gives a generic one.
    private fun fetchBody(url: String): String? {
        val call = okHttpClient.newCall(
            Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .method("GET", null)
                .build()
        )

        val response = call.execute()

        return if (!response.isSuccessful) {
            val errorResponse = try {
                json.decodeFromString<ErrorResponse>(response.body?.string() ?: "")
            } catch (e: Exception) {
                throw IllegalStateException("Неизвестная ошибка")
            }
            throw IllegalStateException(errorResponse.message)
        } else {
            // A missing body gives null, which the caller turns into an empty string that fails
            // decoding.
            response.body?.string()
        }
    }
    /**
     * Missing fields fall back to defaults, so a body like {} yields an empty list.
     */
    @Serializable
    data class SuccessResponse(
        val request: String? = null,
        val response: List<String> = listOf(),
    )

    /**
     * All four fields are required, so an error body lacking any of them gets the generic message.
     */
    @Serializable
    data class ErrorResponse(
        val name: String,
        val message: String,
        val code: Int,
        val status: Int,
    )

    companion object {
        private fun fetchSuggestions(
            text: String,
            repository: SuggestRepository,
            emitter: SingleEmitter<List<String>>
        ) {
            // URLEncoder encodes a space as '+', so "Main St" is sent as "Main+St".
            val url = Uri.parse("https://api.delivery.example/micron/geocode-suggest?q=${URLEncoder.encode(text, "utf-8")}").toString()

            val responseText = try {
                repository.fetchBody(url)
            } catch (e: Exception) {
                emitter.onError(e)
                // Returning here keeps onSuccess from also being called after onError.
                return
            }

            try {
                val response = repository.json.decodeFromString<SuccessResponse>(responseText ?: "")
                emitter.onSuccess(response.response)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }
}
