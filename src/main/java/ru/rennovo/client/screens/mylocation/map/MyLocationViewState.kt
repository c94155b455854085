/*
 * Immutable snapshot that the location map screen renders, built from presenter states by
 * toMyLocationViewState; its defaults describe an empty screen with the apply and location buttons
 * inactive.
 */
package ru.rennovo.client.screens.mylocation.map

import ru.rennovo.client.screens.common.map.model.CameraPos

data class MyLocationViewState(
    val loading: Boolean = false,
    val errorLayout: Boolean = false,
    val applyButtonEnabled: Boolean = false,
    val locationButtonState: LocationButtonState = LocationButtonState.DISABLED,
    val address: String = "",
    val addressCity: String = "",
    val cameraPos: CameraPos? = null,
    val animateCamera: Boolean = false
) {
    /**
     * The presenter sets PROGRESS while a location load or request runs and ENABLED afterwards;
     * DISABLED only appears here as the default.
     */
    enum class LocationButtonState {
        ENABLED,
        DISABLED,
        PROGRESS
    }
}
