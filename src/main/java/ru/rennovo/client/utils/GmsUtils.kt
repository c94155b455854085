/*
 * True only when Google Play services reports SUCCESS for this context; any other status gives
 * false.
 */
package ru.rennovo.client.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult

/**
 * Проверка на наличие GMS.
 */
fun Context.isGmsAvailable(): Boolean {
    return com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
}
