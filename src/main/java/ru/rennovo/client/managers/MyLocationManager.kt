/*
 * Both calls try the providers in the order GPS, then network, skipping any that is switched off.
 * getLastLocation returns the first cached fix from an enabled provider, or null.
 * getCurrentLocation asks only the first enabled provider for a fix and does not fall back to the
 * network when GPS gives none.
 */
package ru.rennovo.client.managers

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Single

/**
 * The device's location through the platform LocationManager: GPS first, then the network. The
 * callers check the location permission before they ask.
 */
class MyLocationManager(private val context: Context) {

    /**
     * Looked up from the context on every access rather than stored.
     */
    private val locationManager: LocationManager
        get() = context.getSystemService(LocationManager::class.java)

    @SuppressLint("MissingPermission")
    fun getLastLocation(): Location? = enabledProviders().firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) }

    /** One fresh fix; fails when no provider is on or none gives a fix. */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(): Single<Location> = Single.create { emitter ->
        val provider = enabledProviders().firstOrNull()
            ?: return@create emitter.onError(IllegalStateException("Location providers are off"))
        val cancellation = CancellationSignal()
        // Disposing the Single cancels the pending platform request through this signal.
        emitter.setCancellable { cancellation.cancel() }
        // The callback runs on the main executor, so the Single emits on the main thread; a null
        // location means the provider gave no fix.
        locationManager.getCurrentLocation(provider, cancellation, ContextCompat.getMainExecutor(context)) { location ->
            if (location != null) emitter.onSuccess(location) else emitter.onError(IllegalStateException("No location fix"))
        }
    }

    private fun enabledProviders() =
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).filter { locationManager.isProviderEnabled(it) }
}
