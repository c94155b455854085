/*
 * Drives a map screen where the user picks an address: non-idle camera updates mark the address as
 * loading, and each idle camera position is reverse-geocoded into the address shown and into
 * lastKnownLocation. On each view attach, startWithLocation shows the saved location, or if none
 * is saved, centers on defaultLocation and asks for a device location with permission. Most
 * updates go through reduceState, which copies the last Success state so untouched fields survive,
 * and map converts each state for the view. applyLocation saves the geocoded location only when it
 * counts as changed, then navigates or shows an error toast.
 */
package ru.rennovo.client.screens.mylocation.map

import android.app.Activity
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Map
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.rennovo.client.R
import ru.rennovo.client.data.mappers.toEntity
import ru.rennovo.client.data.mappers.toModel
import location.LocationEntity
import ru.rennovo.client.data.repositories.LocationRepository
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.screens.common.map.CommonMapPresenter
import ru.rennovo.client.screens.common.map.model.CameraPos
import ru.rennovo.client.screens.common.map.model.LocationModel
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.showToast
import timber.log.Timber
import ru.rennovo.core.utils.ext.ioToMain
import mainthread.MainThreadChecker
import ru.rennovo.client.screens.mylocation.map.MapState as MyLocationState

class MyLocationPresenter(
    private val myLocationRepository: LocationRepository
) : CommonMapPresenter<MyLocationStateSource, MyLocationState, MyLocationViewState>(), CameraListener {

    /**
     * Last successfully geocoded camera target; it stays null until the first geocode succeeds,
     * and until then applyLocation does nothing. attachView also uses it to restore the camera.
     */
    private var lastKnownLocation: LocationModel? = null

    /**
     * Counter for idle geocodes: callbacks compare it with the id they captured, so with requests
     * 1 and 2 in flight, a late reply to 1 neither updates the state nor shows an error.
     */
    private var geocodeRequestId = 0

    @Arguments
    private lateinit var args: MyLocationFragmentArgs

    private fun setLocationButtonEnabled() {
        updateState(
            reduceState { copy(locationButtonState = MyLocationViewState.LocationButtonState.ENABLED) }
        )
    }

    private fun onCameraIdle(latitude: Double, longitude: Double) {
        Timber.tag("MyLocationPresenter")
            .i("onCameraIdle() called with: latitude = %s, longitude = %s", latitude, longitude)
        // A new geocode starts on every idle event; only the latest one's result overwrites lastKnownLocation.
        val requestId = ++geocodeRequestId
        addDisposable(
            geoCodeLocation(latitude, longitude)
                .ioToMain()
                .subscribeBy(
                    onError = { e ->
                        if (requestId != geocodeRequestId) return@subscribeBy
                        Timber.tag("MyLocationPresenter").e(e, "geoCodeLocation failed")
                        showAddressError(e)
                    },
                    onSuccess = { locationModel ->
                        if (requestId != geocodeRequestId) return@subscribeBy
                        lastKnownLocation = locationModel
                        updateState(
                            reduceState {
                                // cameraPos is set to null so this update carries no camera target
                                // left over from an earlier state; the map is already resting at
                                // this point.
                                copy(
                                    address = locationModel.streetAndBuilding,
                                    addressCity = locationModel.city,
                                    applyButtonEnabled = true,
                                    cameraPos = null
                                )
                            }
                        )
                        Timber.tag("MyLocationPresenter").i("geoCodeLocation success")
                    }
                )
        )
    }

    /**
     * The coordinates are unused: both address lines switch to the loading text and apply is
     * disabled until the next idle geocode succeeds. lastKnownLocation is left untouched.
     */
    private fun onCameraMoved(latitude: Double, longitude: Double) {
        val loadingString = appContext.getString(R.string.common_loading_address)
        updateState(
            reduceState {
                copy(
                    address = loadingString,
                    addressCity = loadingString,
                    applyButtonEnabled = false
                )
            }
        )
    }

    /**
     * Builds a new state instead of reducing the old one, so every field not set here, such as
     * cameraPos and applyButtonEnabled, takes the Success default.
     */
    private fun showAddressError(e: Throwable) {
        val error = appContext.getString(R.string.common_no_details)
        val errorCity = appContext.getString(R.string.basket_city_default)
        val successState = MyLocationState.Success(
            address = error,
            addressCity = errorCity,
            locationButtonState = MyLocationViewState.LocationButtonState.ENABLED
        )
        updateState(successState)
    }

    /**
     * success is the isChanged flag from applyLocation. A changed location goes to the restaurant
     * pager on first launch and otherwise exits; an unchanged one only shows the generic error
     * toast.
     */
    private fun onSaveLocationFinished(success: Boolean) {
        Timber.tag("MyLocationPresenter")
            .i("onSaveLocationFinished: success=%s, isFirstLaunch=%s", success, args.isFirstLaunch)
        if (success) {
            if (args.isFirstLaunch) router.navigateTo(Screens.restaurantPagerScreen())
            else router.exit()
        } else {
            appContext.showToast(R.string.common_error_something_went_wrong)
        }
    }

    /**
     * Replaces the state with one that carries a camera target for the location; smoothly only
     * sets animateCamera.
     */
    private fun showLocation(location: LocationModel, smoothly: Boolean) {
        val address = location.streetAndBuilding
        val city = location.city
        val cameraPos = location.toCameraPosOf()
        val successState = MyLocationState.Success(
            address = address,
            addressCity = city,
            applyButtonEnabled = true,
            locationButtonState = MyLocationViewState.LocationButtonState.ENABLED,
            cameraPos = cameraPos,
            animateCamera = smoothly
        )
        updateState(successState)
    }

    /**
     * Only the coordinates come from defaultLocation, with first as latitude and second as
     * longitude; of the converted saved entity, just the resulting camera position is used.
     */
    private fun setDefaultLocation(savedAddress: LocationEntity) {
        val address = savedAddress.toModel()
            .copy(
                latitude = defaultLocation.first,
                longitude = defaultLocation.second
            )

        updateState(
            reduceState {
                copy(
                    cameraPos = address.toCameraPosOf()
                )
            }
        )
    }

    /**
     * Shows the loading text with the location button in PROGRESS first. Then it either shows the
     * saved location without animation, or centers on the default and asks for permission. Both
     * permission outcomes end with the button enabled; when granted, this happens through the
     * callback passed to requestCurrentLocation.
     */
    private fun startWithLocation() {
        val loadingString = appContext.getString(R.string.common_loading_address)

        val successState = MyLocationState.Success(
            address = loadingString,
            applyButtonEnabled = false,
            locationButtonState = MyLocationViewState.LocationButtonState.PROGRESS
        )
        updateState(successState)

        val savedAddress = myLocationRepository.loadSavedLocation()

        if (!savedAddress.isEmpty()) {
            showLocation(savedAddress.toModel(), false)
        } else {
            setDefaultLocation(savedAddress)
            getView()?.requestLocationWithPermission { granted ->
                if (granted) requestCurrentLocation(useGeocoding = false) {
                    setLocationButtonEnabled()
                } else {
                    setLocationButtonEnabled()
                }
            }
        }
    }


    /**
     * Falls back to a default Success when the last state is Loading, ErrorState or absent, so a
     * reduction after an error starts from defaults instead of failing the cast.
     */
    private fun reduceState(block: MyLocationState.Success.() -> MyLocationState.Success): MyLocationState.Success =
        (getLastState() as? MyLocationState.Success ?: MyLocationState.Success()).block()

    private fun LocationModel.toCameraPosOf() = CameraPos(
        latitude, longitude, 18f
    )


    /**
     * A SettingsException only re-enables the location button, keeping the address and camera. Any
     * other error, including a null throwable, replaces the screen with ErrorState.
     */
    override fun onLocationError(t: Throwable?) {
        Timber.tag("MyLocationPresenter").e(t, "onInternalError() called")
        val state = when (t) {
            is SettingsException -> reduceState { copy(locationButtonState = MyLocationViewState.LocationButtonState.ENABLED) }
            else -> MyLocationState.ErrorState
        }
        updateState(state)
    }

    override fun onPermissionDenied() {
        updateState(
            reduceState { copy(locationButtonState = MyLocationViewState.LocationButtonState.ENABLED) }
        )
    }


    override fun onLocationReceived(locationModel: LocationModel) {
        // showLocation runs 300 ms later on handler, with animation.
        handler.postDelayed({
            showLocation(
                location = locationModel, smoothly = true
            )
        }, 300L)

    }

    override fun requestLocationWithPermissionRequest(activity: Activity, useGeocoding: Boolean) {
        // The button is in PROGRESS before the base class starts the permission and location
        // request.
        updateState(
            reduceState { copy(locationButtonState = MyLocationViewState.LocationButtonState.PROGRESS) }
        )
        super.requestLocationWithPermissionRequest(activity, useGeocoding)
    }


    fun applyLocation() {
        // Asserts main-thread use before reading lastKnownLocation.
        MainThreadChecker.checkOnMainThread()
        val locationModel = lastKnownLocation
        if (locationModel == null) {
            Timber.tag("MyLocationPresenter").w("applyLocation: lastKnownLocation is null")
            return
        }

        val locationEntity = locationModel.toEntity()
        val isChanged = locationEntity.isChanged()
        // When isChanged is false, the save is skipped and that false is passed on, which leads to
        // the error toast.
        if (isChanged) {
            myLocationRepository.saveLocation(locationEntity)
        }
        onSaveLocationFinished(isChanged)
    }

    override fun attachView(view: MyLocationStateSource) {
        super.attachView(view)
        // A presenter that outlives its view restores the camera to the last geocoded location
        // without animation.
        if (this.lastKnownLocation != null) {
            updateState(
                reduceState {
                    copy(
                        cameraPos = lastKnownLocation?.toCameraPosOf(),
                        animateCamera = false
                    )
                }
            )
        }
    }

    override fun MyLocationState.map(): MyLocationViewState =
        toMyLocationViewState(appContext)

    fun openEditLocation() {
        router.navigateTo(Screens.editLocationScreen(resultReceiver))
    }

    override fun onViewAttached(view: MyLocationStateSource) {
        super.onViewAttached(view)
        // Runs after the base attach, on every attach, so the saved location or default is
        // reloaded each time.
        startWithLocation()
    }

    override fun onCameraPositionChanged(
        map: Map,
        camera: CameraPosition,
        updateReason: CameraUpdateReason,
        idle: Boolean
    ) {
        // Idle updates start a geocode; any other update, whatever its reason, shows the loading
        // text.
        if (idle) {
            Timber.tag("MyLocationPresenter").i("CameraListener: camera idle updateReason = %s", updateReason)
            onCameraIdle(camera.target.latitude, camera.target.longitude)
        } else {
            val lat = camera.target.latitude
            val lng = camera.target.longitude
            onCameraMoved(lat, lng)
        }
    }

    init {
        // Initial state before a view attaches; reduceState treats it as absent and starts from a
        // default Success.
        updateState(MyLocationState.LoadingState)
    }

    companion object
}
