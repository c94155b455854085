/*
 * Checks two device settings. Airplane mode is read directly. Location goes through the Play
 * services settings client, which may show the system dialog for enabling it and reports the
 * outcome to a LocationSettingsListener.
 */
package ru.rennovo.client.utils

import com.google.android.gms.location.LocationServices
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.provider.Settings
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes

/**
 * Проверяет, включен ли режим полета.
 */
fun Context.isAirplaneModeOn(): Boolean {
    // A missing setting counts as 0, so airplane mode is reported only for a stored non-zero
    // value.
    return Settings.System.getInt(contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
}

/**
 * Запрашивает включение GPS модуля.
 */
fun Activity.requestEnableGps(requestCode: Int, locationRequestListener: LocationSettingsListener) {
    val mLocationRequest = LocationRequest.create()
    mLocationRequest.setInterval(10000)
    mLocationRequest.setSmallestDisplacement(100f)
    mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
    // The check asks for a 10 s interval, a 100 m minimum displacement and balanced accuracy,
    // without Bluetooth.
    val razorRequestBuilder = LocationSettingsRequest.Builder().setNeedBle(false).setAlwaysShow(false).addLocationRequest(mLocationRequest)
    LocationServices.getSettingsClient(this)
        .checkLocationSettings(razorRequestBuilder.build())
        .addOnSuccessListener {
            locationRequestListener.onSuccess()
        }
        .addOnFailureListener(this) { e ->
            when ((e as ApiException).statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(), and check the result
                        // in onActivityResult().
                        val rae = e as ResolvableApiException
                        // The dialog's answer comes back through the activity's onActivityResult
                        // with requestCode; a failure to send the intent is ignored.
                        rae.startResolutionForResult(this, requestCode)
                    } catch (sie: IntentSender.SendIntentException) {
                        /*Ignore*/
                    }
                    // onFailure is still reported right away, before the user answers the dialog.
                    locationRequestListener.onFailure(e)
                }
                else -> {
                    locationRequestListener.onFailure(e)
                }
            }
        }
}
