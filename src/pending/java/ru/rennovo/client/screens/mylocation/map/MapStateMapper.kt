package ru.rennovo.client.screens.mylocation.map

import android.content.Context
import ru.rennovo.client.R

internal fun MapState.toMyLocationViewState(context: Context): MyLocationViewState {
    // Fields not passed here keep their MyLocationViewState defaults. The error branch sets only
    // the two flags, and loading shows the search hint as its title.
    return when (this) {
        is MapState.LoadingState -> MyLocationViewState(
            showLoading = true,
            applyButtonEnabled = false,
            addressTitle = context.getString(R.string.address_search_hint),
        )

        is MapState.ErrorState -> MyLocationViewState(
            showLoading = false,
            showErrorMessage = true,
        )

        is MapState.SuccessState -> MyLocationViewState(
            showErrorMessage = false,
            applyButtonEnabled = applyButtonEnabled,
            locationButtonState = locationButtonState,
            addressTitle = address,
            addressDescription = addressCity,
            cameraPos = cameraPos,
            animateCamera = animateCamera,
        )
    }

}
