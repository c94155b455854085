/*
 * Base fragment for Yandex MapKit screens. MapKit is initialised in onViewCreated, but only on a
 * fresh creation. Subclasses call setupMap to start the map and destroyMap to stop it, which pairs
 * the MapView and MapKit onStart and onStop calls. The camera helpers must run on the main thread
 * and ignore a point whose latitude or longitude is zero. Location permission goes through a
 * requester that reports the result to a callback, and a permanent denial also offers a dialog
 * that opens the app settings.
 */
package ru.rennovo.client.screens.common.map

import android.Manifest
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding

import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView

import app.permissions.PermissionRequester
import logging.Logger

import ru.rennovo.client.R
import ru.rennovo.client.base.mvp.BaseMvpFragment
import ru.rennovo.core.mvp.MvpPresenter
import ru.rennovo.core.utils.ext.isDarkTheme
import ru.rennovo.core.utils.ext.openAppSettings
import mainthread.MainThreadChecker

/**
 * ========================
 * CommonMapFragment
 * ========================
 *
 * Общий Fragment для работы с картой Яндекс.МапКит.
 * Содержит базовые функции для работы с картой: запуск, остановка, перемещение камеры.
 */
abstract class CommonMapFragment<VB : ViewBinding, S : Any, VS : Any, P : MvpPresenter<*, *, VS>> :
    BaseMvpFragment<VB, VS, P>(),
    CommonMapView<VS> {


    override fun requestLocationWithPermission(callback: (granted: Boolean) -> Unit) {
        // If the fragment is not attached, the method returns without ever calling the callback.
        val activity = activity ?: return

        val requester = PermissionRequester.create(activity)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .onAccepted { callback.invoke(true) }   // даем разрешение → коллбэк
            .onDenied { callback.invoke(false) }  // отказ → коллбэк
            .onForeverDenied {
                // Навсегда отказ → шоу диалог
                callback.invoke(false)
                with(AlertDialog.Builder(activity)) {
                    setTitle(R.string.dialog_location_permission_permanently)
                    setMessage(R.string.dialog_location_permission_settings_message)
                    setPositiveButton(R.string.action_settings) { _, _ ->
                        activity.openAppSettings()
                    }
                    setNegativeButton(R.string.action_cancel) { _, _ -> /* ничего */ }
                    show()
                }
            }

        // The builder chain above only configures the requester, and nothing is asked until
        // request() is called.
        requester.request()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is restored from saved state, this initialisation is skipped.
        if (savedInstanceState == null)
            MapKitFactory.initialize(requireContext())
    }

    /**
     * Останавливает карту.
     */
    protected fun destroyMap(mapView: MapView) {
        // The order here is the reverse of setupMap: the view stops first, then MapKit.
        mapView.onStop()
        MapKitFactory.getInstance()
            .onStop()
    }

    /**
     * Запускает карту и настраивает параметры отображения.
     */
    protected fun setupMap(mapView: MapView) {
        mapView.onStart()

        MapKitFactory.getInstance()
            .onStart()

        // Night mode follows the theme only at the moment of setup and is not updated later unless
        // setupMap runs again.
        mapView.map.isNightModeEnabled = requireContext().isDarkTheme()
        // With tilt and rotate gestures off, and the moves below using zero azimuth and tilt, the
        // camera stays flat and north-up.
        mapView.map.isTiltGesturesEnabled = false
        mapView.map.isRotateGesturesEnabled = false
    }

    /**
     * Плавно перемещает камеру к заданным координатам.
     */
    protected fun MapView.smoothMoveCameraToPosition(latitude: Double, longitude: Double, zoom: Float = 18f) {
        // This delegates with smooth set to true, keeping the shared default zoom of 18.
        this.moveCameraToPosition(latitude, longitude, zoom, true)
    }

    /**
     * Перемещает камеру к заданным координатам.
     */
    protected fun MapView.moveCameraToPosition(latitude: Double, longitude: Double, zoom: Float = 18f, smooth: Boolean = false) {
        MainThreadChecker.checkOnMainThread()
        // Any point on the equator or the prime meridian, such as (55.75, 0.0), is logged and
        // skipped, and the camera does not move.
        if (latitude == 0.0 || longitude == 0.0) {
            Logger.tag(TAG).log("moveCameraToCoordinates: wrong coordinates, ignoring")
            return
        }
        // The arguments are target, zoom, azimuth 0 and tilt 0.
        val newPosition = CameraPosition(Point(latitude, longitude), zoom, 0f, 0f)
        if (smooth)
            // This is a smooth two-second animation with no completion callback.
            this.map.move(newPosition, Animation(Animation.Type.SMOOTH, 2f), null)
        else
            this.map.move(newPosition)
    }

    companion object {
        private const val TAG = "CommonMapFragment"
    }
}
