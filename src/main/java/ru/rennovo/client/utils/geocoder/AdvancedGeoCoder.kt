package ru.rennovo.client.utils.geocoder

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.util.Locale
import okhttp3.OkHttpClient

/**
 * Address <-> coordinates through the platform Geocoder, in Russian. Both calls block, so callers
 * run them off the main thread.
 */
class AdvancedGeoCoder(context: Context, private val okHttpClient: OkHttpClient) {

    private val geocoder = Geocoder(context, Locale("ru", "RU"))

    @Suppress("DEPRECATION")
    fun geocode(address: String): List<Address> = geocoder.getFromLocationName(address, 1).orEmpty()

    @Suppress("DEPRECATION")
    fun geocodeAddress(latitude: Double, longitude: Double): Address? =
        geocoder.getFromLocation(latitude, longitude, 1)?.firstOrNull()
}
