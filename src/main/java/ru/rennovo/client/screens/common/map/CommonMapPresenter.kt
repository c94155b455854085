/*
 * Base presenter for map screens that gets the device location and publishes it.
 * requestLocationWithPermissionRequest first asks the system to enable location services. Only
 * after that succeeds does it ask the view for permission. A granted permission leads to
 * requestCurrentLocation, which reads the position, optionally geocodes it off the main thread,
 * and hands the result to onLocationReceived and then locationSubject. Failures go to
 * onLocationError or onPermissionDenied. Subscriptions are registered through addDisposable, and
 * the main-thread handler is cleared in onDestroy.
 */
package ru.rennovo.client.screens.common.map

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import logging.Logger
import io.reactivex.rxjava3.schedulers.Schedulers
import mappers.toLocationModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.rennovo.client.App
import ru.rennovo.client.R
import ru.rennovo.client.base.mvp.BaseMvpPresenter
import ru.rennovo.client.managers.MyLocationManager
import ru.rennovo.client.screens.common.map.model.LocationModel
import ru.rennovo.client.utils.LocationSettingsListener
import ru.rennovo.client.utils.geocoder.AdvancedGeoCoder
import ru.rennovo.client.utils.isAirplaneModeOn
import ru.rennovo.client.utils.requestEnableGps
import ru.rennovo.core.utils.ext.createSingle
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.core.utils.ext.toSingle
import io.reactivex.rxjava3.subjects.BehaviorSubject

abstract class CommonMapPresenter<V : CommonMapView<VS>, S, VS> : BaseMvpPresenter<V, S, VS>() {

    /**
     * Resolved when the presenter is constructed, unlike myLocationManager, which is created on
     * first use.
     */
    private val geoCoder: AdvancedGeoCoder = App.component.advancedGeoCoder()

    private val myLocationManager: MyLocationManager by lazyNone { App.component.myLocationManager() }
    /**
     * Replays the most recent location to late subscribers; it stays empty until the first
     * successful lookup.
     */
    protected val locationSubject: BehaviorSubject<LocationModel> =
        BehaviorSubject.create()

    protected val resultReceiver: MyResultReceiver by lazyNone {
        MyResultReceiver()
    }

    protected val handler = Handler(Looper.getMainLooper())

    // Fails right away in airplane mode, otherwise asks the system to turn on location services.
    private fun requestGpsEnable(activity: Activity): Completable {
        return Completable.create { emitter ->
            if (appContext.isAirplaneModeOn()) {
                emitter.onError(
                    SettingsException(
                        "Airplane mode is on",
                    ),
                )
            } else {
                activity.requestEnableGps(777, object : LocationSettingsListener {
                    // Wraps the settings failure so onLocationError receives the original
                    // exception as the cause.
                    override fun onFailure(exception: Exception) {
                        emitter.onError(
                            SettingsException(
                                "onErrorEnableGps",
                                exception,
                            ),
                        )
                    }

                    override fun onSuccess() {
                        emitter.onComplete()
                    }
                })
            }
        }
    }

    /**
     * Default is a no-op; it is called both by requestCurrentLocation and by MyResultReceiver.
     */
    protected open fun onLocationReceived(locationModel: LocationModel) {}

    protected open fun requestCurrentLocation(
        useGeocoding: Boolean,
        onError: () -> Unit,
    ) {
        // Without geocoding, the model keeps only the coordinates, the localized unknown-address
        // text and empty strings; with geocoding, the geocoder's result replaces it entirely.
        val observable = myLocationManager.getCurrentLocation().flatMap { location ->
            if (useGeocoding) {
                return@flatMap geoCodeLocation(location.latitude, location.longitude)
            }
            return@flatMap location.latitude.let{ latitude->
                location.longitude.let { longitude ->
                    Single.just(
                        LocationModel(
                            latitude,
                            longitude,
                            "",
                            appContext.getString(R.string.unknown_address),
                            ""
                        )
                    )
                }
            }
        }.toSingle().subscribeBy(
            onError = {
                Logger.tag("CommonMapPresenter").error(it, "requestCurrentLocation failed")
                onError.invoke()
            },
            onSuccess = { locationModel ->
                onLocationReceived(locationModel)
                locationSubject.onNext(locationModel)
            }
        )
        addDisposable(observable)
    }

    open fun requestLocationWithPermissionRequest(activity: Activity, useGeocoding: Boolean) {
        addDisposable(
            requestGpsEnable(activity).subscribeBy(
                onError = { this.onLocationError(it) },
                onComplete = {
                    getView()?.requestLocationWithPermission { locationEnabled ->
                        if (locationEnabled) {
                            // The no-op onError means a location failure here is only logged.
                            requestCurrentLocation(useGeocoding, onError = {})
                        } else {
                            // A false result covers any case where the view reports location as
                            // unavailable, not just a refusal.
                            onPermissionDenied()
                        }
                    }
                }
            ),
        )
    }

    abstract fun onLocationError(throwable: Throwable?)

    abstract fun onPermissionDenied()


    override fun onDestroy() {
        // Passing null drops every pending callback and message on this handler before the base
        // teardown runs.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    protected fun geoCodeLocation(
        latitude: Double,
        longitude: Double,
    ): Single<LocationModel> {
        // This log runs when the Single is built, on the caller's thread, not when it is
        // subscribed.
        Logger.tag("CommonMapPresenter").debug(
            "geoCodeLocation() called with: latitude = %s, longitude = %s",
            latitude,
            longitude,
        )
        // The geocoder call runs inside the Single, so subscribeOn moves the lookup to the IO
        // scheduler.
        return createSingle {
            val location = geoCoder.geocodeAddress(latitude, longitude)
            Logger.tag("CommonMapPresenter").debug("geoCodeLocation: location=%s", location)
            location
        }.map { location ->
            location.toLocationModel()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * With a null Handler, onReceiveResult runs on whichever thread sends the result, so
     * onLocationReceived may be called off the main thread.
     */
    @SuppressLint("RestrictedApi")
    protected inner class MyResultReceiver : ResultReceiver(null) {
        override fun onReceiveResult(
            resultCode: Int,
            resultData: Bundle,
        ) {
            super.onReceiveResult(resultCode, resultData)
            // Result codes other than 1 are ignored.
            when (resultCode) {
                // Result code 1 carries the resolved address model.
                1 -> {
                    Logger.tag("CommonMapPresenter").debug(
                        "onReceiveResult: resultCode=%s, resultData=%s",
                        resultCode,
                        resultData,
                    )
                    // A missing extra or a different type makes this cast throw.
                    val addressModel =
                        resultData.getSerializable("extra_address_model") as LocationModel
                    onLocationReceived(addressModel)
                }
            }
        }
    }

    /**
     * Raised with a message only for airplane mode, and with a cause when the settings request
     * fails.
     */
    class SettingsException : IllegalStateException {
        constructor(message: String) : super(message)
        constructor(message: String, cause: Throwable) : super(message, cause)
    }

    companion object {
        val defaultLocation = Pair(55.752485, 37.623196)
    }
}
