/*
 * Drives the nearby-restaurants map screen by turning each location pushed into locationSubject
 * into a Success state centred there at zoom 17, then switching to a database stream of cached
 * restaurants for the current filter to fill in the points. On first attach the location comes
 * from the argument map data if present, otherwise from the saved location. Later location fixes
 * or requests clear that data and the selection first. The selection lives in selectedItem and is
 * reapplied to every emitted state, while the zoom buttons edit the selected point's camera when
 * one exists and the state's camera otherwise.
 */
package ru.rennovo.client.screens.near.map

import io.reactivex.rxjava3.functions.Function
import ru.rennovo.client.data.mappers.toEntity
import ru.rennovo.client.data.mappers.toModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.rennovo.client.data.repositories.LocationRepository
import ru.rennovo.client.persistence.room.FilteredItemDao
import ru.rennovo.client.screens.common.map.CommonMapPresenter
import ru.rennovo.client.screens.common.map.model.CameraPos
import ru.rennovo.client.screens.common.map.model.LocationModel
import ru.rennovo.client.screens.near.map.cluster.RestaurantMapClusterItem
import ru.rennovo.client.screens.near.map.cluster.toClusterItem
import ru.rennovo.client.screens.near.map.cluster.toJitteredClusterItem
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.mvp.ViewStateMapper
import near.data.FilterStateHolder
import query.NearRestaurantsCacheQuery
import restaurant.CachedRestaurant
import app.nearby.usecase.RequestNearRestaurantsFromBackendUseCase
import kotlin.math.max
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.rennovo.core.utils.ext.ioToMain
import mainthread.MainThreadChecker

class NearRestaurantsMapPresenter(
    private val nearRestaurantsCacheDao: FilteredItemDao,
    private val myLocationRepository: LocationRepository,
    private val nearFilterRepository: FilterStateHolder,
    private val requestNearRestaurantsFromBackendUseCase: RequestNearRestaurantsFromBackendUseCase,
) : CommonMapPresenter<NearRestaurantsMapView, NearRestaurantsMapState, NearRestaurantsMapViewState>(),
    ViewStateMapper<NearRestaurantsMapState, NearRestaurantsMapViewState> {

    /**
     * Read in onFirstViewAttach, so it must be bound before the first view attaches, otherwise the
     * lateinit access throws.
     */
    @Arguments
    private lateinit var args: NearRestaurantsMapFragmentArgs
    /**
     * Argument map data, non-null only until resetData clears it on a new location fix or location
     * request.
     */
    private var mapData: NearRestaurantsMapData? = null
    /**
     * Point the user picked, or one built from mapData, reapplied to each database emission so
     * that fresh points do not drop the selection.
     */
    private var selectedItem: RestaurantMapClusterItem? = null

    /**
     * Lowers zoom by one step without going below 0, so 0.5 becomes 0 rather than -0.5.
     */
    private fun decrementZoom(cameraPos: CameraPos): Float {
        return max(cameraPos.zoom - 1, 0f)
    }

    /**
     * Takes coordinates from mapData when present but always takes street, city and building from
     * the saved location. Without mapData the saved location is converted whole.
     */
    private fun buildLocationModel(): LocationModel {
        MainThreadChecker.checkOnMainThread()
        val currentMapData = mapData
        val currentLoc = myLocationRepository.loadSavedLocation()

        return currentMapData?.let {
            LocationModel(
                latitude = it.lat.toDouble(),
                longitude = it.lon.toDouble(),
                building = currentLoc.building,
                city = currentLoc.city,
                street = currentLoc.street,
            )
        } ?: currentLoc.toModel()
    }

    /**
     * Reads the filter once per call, so a filter change only shows up when a new location
     * re-subscribes through switchMap. Each cached row becomes a cluster item via
     * toJitteredClusterItem.
     */
    private fun loadRestaurantsFromDb(): Observable<List<RestaurantMapClusterItem>> {
        Timber.tag(TAG).d("loadRestaurantsFromDb() called")
        val filter = nearFilterRepository.getFilterValue()
        val query = NearRestaurantsCacheQuery(0, 0, false, false, filter)
        return nearRestaurantsCacheDao.observeByQuery(query)
            .map(ClusterItemsMapper)
            .toObservable()
    }

    /**
     * switchMap drops the previous location's database stream, so points for an older location
     * never arrive after a newer one. In onNext the selection falls back to a cluster item from
     * mapData and is written into each state. An error ends the whole chain and shows Error, and
     * nothing here resubscribes.
     */
    private fun observeNearRestaurants() {
        locationSubject
            .map(LocationToViewState)
            .switchMap { state ->
                Observable.mergeArray(
                    loadRestaurantsFromDb().map { state.copy(points = it) }
                )
                    .ioToMain()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    updateState(NearRestaurantsMapState.Error)
                    Timber.tag(TAG).e(it, "observeNearRestaurants failed")
                },
                onNext = { state ->
                    MainThreadChecker.checkOnMainThread()
                    Timber.tag(TAG).d("observeNearRestaurants: onNext")

                    val currentMapData = mapData
                    selectedItem = selectedItem ?: currentMapData?.toClusterItem()
                    updateState(state.copy(selectedPoint = selectedItem))
                }
            ).let { addDisposable(it) }
    }

    /**
     * Clears both fields so a new location is not shown with the old selection or overridden by
     * the argument coordinates.
     */
    private fun resetData() {
        mapData = null
        selectedItem = null
    }

    override fun onLocationError(t: Throwable?) {
        Timber.tag(TAG).e(t, "onInternalError() called")
    }

    override fun onPermissionDenied() {
        // nothing to do
    }

    /**
     * resetData runs first so the onNext fallback no longer rebuilds a selection from argument
     * data. Pushing the location then restarts the database stream, and saving it lets
     * buildLocationModel use it on a later load.
     */
    override fun onLocationReceived(locationModel: LocationModel) {
        resetData()
        super.onLocationReceived(locationModel)
        locationSubject.onNext(locationModel)
        myLocationRepository.saveLocation(locationModel.toEntity())
    }

    /**
     * Clears argument data and selection before asking for a fresh location.
     */
    override fun requestCurrentLocation(useGeocoding: Boolean, onError: () -> Unit) {
        resetData()
        super.requestCurrentLocation(useGeocoding, onError)
    }

    /**
     * The Loading state needs appContext for its description string.
     */
    override fun NearRestaurantsMapState.map(): NearRestaurantsMapViewState {
        return toViewState(appContext)
    }

    /**
     * mapData must be set before buildLocationModel reads it, and Loading is shown until the first
     * Success arrives.
     */
    override fun onFirstViewAttach(view: NearRestaurantsMapView) {
        super.onFirstViewAttach(view)
        mapData = args.nearRestaurantsMapData
        updateState(NearRestaurantsMapState.Loading)
        locationSubject.onNext(buildLocationModel())
        observeNearRestaurants()
    }

    /**
     * The item is stored even outside Success so the next database emission applies it, but only a
     * current Success is updated right away.
     */
    fun onMapObjectSelected(restaurantMapClusterItem: RestaurantMapClusterItem) {
        Timber.tag(TAG).d("onMapObjectSelected() called with: restaurantMapClusterItem = %s", restaurantMapClusterItem)
        selectedItem = restaurantMapClusterItem
        (getLastState() as? NearRestaurantsMapState.Success)?.let {
            updateState(it.copy(selectedPoint = restaurantMapClusterItem))
        }
    }

    fun onRetryClicked() {
        Timber.tag(TAG).d("onRetryClicked() called")
    }

    /**
     * Adds one zoom step to the selected point's camera if there is a selected point, otherwise to
     * the state's camera. Nothing changes outside Success or when both are null, and there is no
     * upper bound here.
     */
    fun zoomIn() {
        Timber.tag(TAG).d("zoomIn() called")
        (getLastState() as? NearRestaurantsMapState.Success)
            ?.let {
                if (it.selectedPoint != null) {
                    val zoom = it.selectedPoint.cameraPos.zoom + 1
                    updateState(it.copy(selectedPoint = it.selectedPoint.copy(cameraPos = it.selectedPoint.cameraPos.copy(zoom = zoom))))
                } else if (it.cameraPos != null) {
                    val zoom = it.cameraPos.zoom + 1
                    updateState(it.copy(cameraPos = it.cameraPos.copy(zoom = zoom)))
                }
            }
    }

    /**
     * Mirrors zoomIn but goes through decrementZoom, so zoom stops at 0.
     */
    fun zoomOut() {
        Timber.tag(TAG).d("zoomOut() called")
        (getLastState() as? NearRestaurantsMapState.Success)
            ?.let {
                if (it.selectedPoint != null) {
                    val zoom = decrementZoom(it.selectedPoint.cameraPos)
                    updateState(it.copy(selectedPoint = it.selectedPoint.copy(cameraPos = it.selectedPoint.cameraPos.copy(zoom = zoom))))
                } else if (it.cameraPos != null) {
                    val zoom = decrementZoom(it.cameraPos)
                    updateState(it.copy(cameraPos = it.cameraPos.copy(zoom = zoom)))
                }
            }
    }

    /**
     * Runs inside map on the database stream, and the checker asserts this happens off the main
     * thread.
     */
    private object ClusterItemsMapper : Function<List<CachedRestaurant>, List<RestaurantMapClusterItem>> {
        override fun apply(it: List<CachedRestaurant>): List<RestaurantMapClusterItem> {
            MainThreadChecker.checkNotOnMainThread()
            return it.map(CachedRestaurant::toJitteredClusterItem)
        }
    }

    /**
     * Base state for a location, with the full address and camera centred at zoom 17, and no
     * points until the database stream replaces the empty list.
     */
    private object LocationToViewState : Function<LocationModel, NearRestaurantsMapState.Success> {
        override fun apply(it: LocationModel): NearRestaurantsMapState.Success {
            return NearRestaurantsMapState.Success(
                address = it.fullAddress,
                cameraPos = CameraPos(
                    latitude = it.latitude,
                    longitude = it.longitude,
                    zoom = 17f,
                ),
                points = emptyList(),
            )
        }
    }

    companion object {
        private const val TAG = "NearRestaurantsMapPresenter"
    }
}
