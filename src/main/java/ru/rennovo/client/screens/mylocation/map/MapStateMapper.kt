/*
 * Turns a MapState into the MyLocationViewState the screen renders, filling different fields for
 * each state; any field a branch leaves out keeps MyLocationViewState's own default.
 */
package ru.rennovo.client.screens.mylocation.map

import android.content.Context
import ru.rennovo.client.R

/**
 * Context is read only in the loading branch, to fetch the address hint string.
 */
internal fun MapState.toMyLocationViewState(context: Context): MyLocationViewState {
    // The when is exhaustive over the sealed class, so a new MapState subtype will not compile
    // until it is mapped here.
    return when (this) {
        is MapState.LoadingState -> MyLocationViewState(
            loading = true,
            applyButtonEnabled = false,
            address = context.getString(R.string.address_search_hint),
        )

        is MapState.ErrorState -> MyLocationViewState(
            loading = false,
            errorLayout = true,
        )

        is MapState.Success -> MyLocationViewState(
            errorLayout = false,
            applyButtonEnabled = applyButtonEnabled,
            locationButtonState = locationButtonState,
            address = address,
            addressCity = addressCity,
            cameraPos = cameraPos,
            animateCamera = animateCamera,
        )
    }

}
