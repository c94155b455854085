/*
 * Shows nearby restaurants as clustered placemarks on a Yandex map, with a detail panel for the
 * selected one. The presenter drives the screen through render(viewState), which moves the camera,
 * toggles the error and loading views, rebuilds every placemark and fills the panel. The clustered
 * collection exists only from onViewCreated to onDestroyView, and addMarkersToMap does nothing
 * while it is null. Placemark taps reach the presenter through onMapObjectTap, while cluster taps
 * only zoom the camera. The zoom and location buttons are debounced click streams held in
 * compositeDisposable, which is cleared together with the view.
 */
package ru.rennovo.client.screens.near.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import app.binding.ArgumentsBinder
import com.bumptech.glide.Glide
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.Rect
import com.yandex.runtime.image.ImageProvider
import app.ui.binding.MapScreenBinding2
import near.data.FilterStateHolder
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.LocationRepository
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.client.persistence.room.AppDatabase
import ru.rennovo.client.screens.common.map.model.CameraPos
import ru.rennovo.client.screens.near.map.cluster.RestaurantMapClusterItem
import ru.rennovo.client.screens.near.map.cluster.TextImageProvider
import app.nearby.usecase.RequestNearRestaurantsFromBackendUseCase
import timber.log.Timber
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding4.view.clicks

@Keep
class NearRestaurantsMapFragment :
    NearRestaurantsMapBaseFragment<MapScreenBinding2, NearRestaurantsMapState, NearRestaurantsMapViewState, NearRestaurantsMapPresenter>(),
    NearRestaurantsMapView, ClusterListener, ClusterTapListener, MapObjectTapListener, MenuProvider {
    /**
     * These four fields are assigned from outside; createPresenter reads all of them, so each must
     * be set before the presenter is created.
     */
    lateinit var requestNearRestaurantsFromBackendUseCase: RequestNearRestaurantsFromBackendUseCase

    lateinit var appDatabase: AppDatabase

    lateinit var myLocationRepository: LocationRepository

    lateinit var nearFilterRepository: FilterStateHolder

    private val args: NearRestaurantsMapFragmentArgs by navArgs()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var clusterizedCollection: ClusterizedPlacemarkCollection? = null
    /**
     * Keyed by the cluster size as text, so every cluster of, say, 12 placemarks shares one
     * provider instead of rendering a new image.
     */
    private val textImageProviderCache = LinkedHashMap<String, TextImageProvider>()

    override val stackType = StackType.NEAR

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle("На карте")
        super.updateActionBar(actionBar)
    }

    override fun bottomMenuEnabled(): Boolean {
        return true
    }

    /**
     * Called by MapKit for each cluster formed, because this fragment was passed as the
     * ClusterListener in onViewCreated.
     */
    override fun onClusterAdded(cluster: Cluster) {
        val textImageProvider = textImageProviderCache.getOrPut(cluster.size.toString()) {
            TextImageProvider(requireContext(), cluster.size.toString())
        }
        cluster.appearance.setIcon(textImageProvider)
        cluster.addClusterTapListener(this@NearRestaurantsMapFragment)
    }

    /**
     * Zooms to 15, or one level further when already exactly at 15. For example, zoom 12 goes to
     * 15 and zoom 15 goes to 16, so a second tap still gets closer.
     */
    override fun onClusterTap(cluster: Cluster): Boolean {
        Timber.tag(TAG).d("onClusterTap() called with: cluster = %s", cluster)
        val mapView = binding.mapView
        val map = mapView.map
        val currentZoom = map.cameraPosition.zoom
        var newZoom = 15f
        if (15f == currentZoom) newZoom = 1 + currentZoom
        with(cluster.appearance.geometry) {
            binding.mapView.smoothMoveCameraToPosition(latitude, longitude, newZoom)
        }
        // Returning true marks the tap as handled.
        return true
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.near_map, menu)
    }

    /**
     * The selected point's position takes priority over cameraPos; if both are null the camera
     * stays where it is.
     */
    override fun render(viewState: NearRestaurantsMapViewState) {
        if (viewState.errorLayout) showErrorLayout() else hideErrorLayout()

        viewState.selectedPoint?.let {
            moveCameraToPosition(it.cameraPos)
        } ?: run {
            viewState.cameraPos?.let {
                moveCameraToPosition(it)
            }
        }

        binding.nearRestaurantsProgressBar.visibility = if (viewState.loading) View.VISIBLE else View.GONE

        addMarkersToMap(viewState.points, viewState.selectedPoint)
        manageRestaurantInfoView(viewState.selectedPoint)
    }

    private fun manageRestaurantInfoView(restaurantInfo: RestaurantMapClusterItem?) {
        // The panel is shown only while a point is selected; with no selection it is hidden and
        // its contents are left as they were.
        binding.nearMapRestaurantDetailsContainer.visibility = restaurantInfo?.let { View.VISIBLE } ?: View.GONE

        restaurantInfo?.run {
            val includedPanelBinding = binding.includedPanel
            includedPanelBinding.run {
                subvalueText.text = distance
                footerText.text = title
                headerText.text = address
                valueText.text = cuisine
                captionText.text = workTime
                payTypeObedTextView.visibility = if (payTypeCard) View.VISIBLE else View.GONE
                payTypeQrCodeTextView.visibility = if (payTypeQr) View.VISIBLE else View.GONE
                payTypeCombinedTextView.visibility = if (payTypeCombined) View.VISIBLE else View.GONE
                Glide.with(iconImage.context).load(image).transition(DrawableTransitionOptions.withCrossFade()).into(iconImage)
            }
        }
    }

    private fun moveCameraToPosition(cameraPos: CameraPos) {
        with(cameraPos) {
            binding.mapView.moveCameraToPosition(latitude, longitude, zoom)
        }
    }

    /**
     * Rebuilds the whole collection on every render from the full point list.
     */
    private fun addMarkersToMap(mapList: List<RestaurantMapClusterItem>, selectedPoint: RestaurantMapClusterItem?) {
        // Skips drawing when render arrives before the view is created or after it is destroyed.
        val clusterizedCollection = clusterizedCollection ?: return
        val context = requireContext()
        val imageProvider = createBitmapForPoint(context, R.drawable.ic_restaurant_location)
        val selectedImageProvider = createBitmapForPoint(context, R.drawable.ic_home_location)

        // Clearing first makes each render replace the markers rather than pile new ones on top of
        // the old.
        clusterizedCollection.clear()
        for (item in mapList) {
            // The selected item gets the alternate icon but no tap listener and no userData, so
            // tapping it never reaches onMapObjectTap.
            if (selectedPoint != null && item.id == selectedPoint.id) {
                clusterizedCollection.addPlacemark(
                    Point(item.cameraPos.latitude, item.cameraPos.longitude), selectedImageProvider
                )
                continue
            }
            val placemark =
                clusterizedCollection.addPlacemark(
                    Point(item.cameraPos.latitude, item.cameraPos.longitude), imageProvider
                )
            placemark.addTapListener(this@NearRestaurantsMapFragment)
            // Sets the tap area on each marker's icon to the rectangle from (0.5, 0.5) to (1.5,
            // 1.5).
            placemark.setIconStyle(IconStyle().setTappableArea(Rect(PointF(0.5f, 0.5f), PointF(1.5f, 1.5f))))
            // onMapObjectTap reads the item back from this userData.
            placemark.userData = item
        }
        // Clustering must run after all placemarks are added. The 15 passed here is the same zoom
        // that onClusterTap moves to.
        clusterizedCollection.clusterPlacemarks(50.0, 15)
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap, because the MapKit icon
     * needs an ImageProvider. It runs twice per render, once for each icon.
     */
    private fun createBitmapForPoint(context: Context, res: Int): ImageProvider {
        val drawable: Drawable = ContextCompat.getDrawable(context, res)!!
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val canvas = Canvas()
        canvas.setBitmap(bitmap)
        drawable.draw(canvas)
        return ImageProvider.fromBitmap(bitmap)
    }

    /**
     * The collection is nulled before the map is torn down, so any later render skips drawing. The
     * click subscriptions are cleared with the view so they cannot fire on a dead binding.
     */
    override fun onDestroyView() {
        clusterizedCollection = null
        destroyMap(binding.mapView)
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * The list action swaps the root screen for the restaurant list; every other item is left
     * unhandled by returning false.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_list -> {
                router.newRootScreen(Screens.nearRestaurantsScreen())
                return true
            }
            else -> {
                return false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the menu shows only while the view is at least STARTED
        // and is removed when it is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)
        setupMap(binding.mapView)
        // Passing this registers the fragment as the cluster listener, which is how onClusterAdded
        // receives each cluster.
        clusterizedCollection = binding.mapView.map.mapObjects.addClusterizedPlacemarkCollection(this)

        // Shows the user's position without heading rotation or automatic zoom.
        MapKitFactory.getInstance().createUserLocationLayer(binding.mapView.mapWindow).run {
            isVisible = true
            isHeadingModeActive = false
            isAutoZoomEnabled = false
        }

        binding.nearMapControlZoomIn.observeClicks {
            presenter.zoomIn()
        }
        binding.nearMapControlZoomOut.observeClicks {
            presenter.zoomOut()
        }
        binding.nearMapControlCurrentLocation.observeClicks {
            presenter.requestLocationWithPermissionRequest(requireActivity(), true)
        }
    }

    /**
     * The cast relies on userData being set, which addMarkersToMap does for every placemark that
     * has this listener. The camera centres on the tapped point at zoom 15 before the presenter is
     * told about the selection.
     */
    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        (mapObject.userData as RestaurantMapClusterItem).run {
            binding.mapView.smoothMoveCameraToPosition(point.latitude, point.longitude, 15f)
            presenter.onMapObjectSelected(this)
        }
        return true
    }

    /**
     * Emits only after 500 ms pass with no further click, so a burst of taps runs the action once,
     * 500 ms after the last tap. The debounce emits off the main thread, so observeOn brings the
     * action back to it.
     */
    private fun View.observeClicks(doOnNext: () -> Unit) {
        compositeDisposable.add(
            clicks().debounce(CLICKS_DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribeBy {
                    doOnNext()
                }
        )
    }

    /**
     * Every error-layout button triggers the presenter's retry; neither the view nor errorAction
     * changes what happens.
     */
    fun onErrorLayoutMainButtonClick(view: View?, errorAction: Int) {
        presenter.onRetryClicked()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MapScreenBinding2 =
        MapScreenBinding2.inflate(inflater, container, false)

    /**
     * The navigation arguments are bound into the presenter right after it is built, so they are
     * present before it starts.
     */
    override fun createPresenter(): NearRestaurantsMapPresenter =
        NearRestaurantsMapPresenter(
            appDatabase.filteredItemDao(), myLocationRepository, nearFilterRepository, requestNearRestaurantsFromBackendUseCase
        ).apply {
            ArgumentsBinder.bindArguments(args, this)
        }

    companion object {
        private const val TAG = "NearRestaurantsMapFragment"

        private const val CLICKS_DEBOUNCE_TIME = 500L

        /**
         * The data may be null and is placed into the argument bundle that navArgs reads back as
         * args.
         */
        fun newInstance(nearRestaurantsMapData: NearRestaurantsMapData?): Fragment =
            NearRestaurantsMapFragment().apply {
                arguments = NearRestaurantsMapFragmentArgs.NearRestaurantsMapFragmentArgsBuilder(nearRestaurantsMapData).build().toBundle()
            }
    }
}
