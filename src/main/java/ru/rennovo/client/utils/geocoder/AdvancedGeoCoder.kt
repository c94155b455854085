/*
 * Converts between addresses and coordinates with blocking HTTP calls that return JSON. Both
 * directions go through fetch and then toAddress, which maps each place into an
 * android.location.Address so callers can use it like a platform geocoder result.
 */
package ru.rennovo.client.utils.geocoder

import android.content.Context
import android.location.Address
import java.net.URLEncoder
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Address <-> coordinates through the geocoder service that also gives the address suggestions
 * (see SuggestRepository). Both calls block, so callers run them off the main thread.
 */
class AdvancedGeoCoder(context: Context, private val okHttpClient: OkHttpClient) {

    private val locale = Locale("ru", "RU")

    fun geocode(address: String): List<Address> {
        // The address is URL-encoded as UTF-8; a reply with no response array yields an empty
        // list, not an error.
        val places = fetch("geocode?q=" + URLEncoder.encode(address, "utf-8")).optJSONArray("response") ?: return emptyList()
        return (0 until places.length()).map { toAddress(places.getJSONObject(it)) }
    }

    fun geocodeAddress(latitude: Double, longitude: Double): Address? =
        fetch("geocode-reverse?lat=$latitude&lon=$longitude").optJSONObject("response")?.let(::toAddress)

    private fun fetch(path: String): JSONObject =
        okHttpClient.newCall(Request.Builder().url(BASE_URL + path).build()).execute().use { response ->
            check(response.isSuccessful) { "Geocoder failed: ${response.code}" }
            JSONObject(response.body!!.string())
        }

    // The house number is both the feature name and the sub-thoroughfare, as the platform
    // geocoder gives it.
    private fun toAddress(place: JSONObject) = Address(locale).apply {
        // Missing text keys become empty strings through optString, while a missing latitude or
        // longitude throws JSONException and fails the whole call.
        setAddressLine(0, place.optString("full"))
        locality = place.optString("town")
        thoroughfare = place.optString("street")
        featureName = place.optString("building")
        subThoroughfare = place.optString("building")
        latitude = place.getDouble("latitude")
        longitude = place.getDouble("longitude")
    }

    companion object {
        private const val BASE_URL = "https://api.delivery.example/micron/"
    }
}
