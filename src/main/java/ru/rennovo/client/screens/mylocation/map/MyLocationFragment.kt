/*
 * Map screen for choosing the user's location. The fragment builds a MyLocationPresenter from
 * LocationRepository and the navigation args, then draws each MyLocationViewState: apply button,
 * address lines, progress state and camera. User input flows back to the presenter through the map
 * camera listener, the location and apply buttons, and taps on either address line. The map is set
 * up after the view exists and destroyed before the view goes away.
 */
package ru.rennovo.client.screens.mylocation.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.navigation.fragment.navArgs
import app.binding.ArgumentsBinder
import app.ui.binding.MapScreenBinding
import logging.Logger
import mainthread.MainThreadChecker
import ru.rennovo.client.data.repositories.LocationRepository
import ru.rennovo.client.utils.keepBottomPaddingWithInsets

@Keep
class MyLocationFragment : MyLocationMapFragmentBase<MapScreenBinding, MapState, MyLocationViewState, MyLocationPresenter>(), MyLocationStateSource {

    /**
     * Must be set before createPresenter runs, or the lateinit access throws.
     */
    lateinit var myLocationRepository: LocationRepository

    private val args: MyLocationFragmentArgs by navArgs()

    override fun createPresenter(): MyLocationPresenter {
        return MyLocationPresenter(myLocationRepository).also {
            ArgumentsBinder.bindArguments(args, it)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MapScreenBinding {
        return MapScreenBinding.inflate(inflater, container, false)
    }

    override fun render(viewState: MyLocationViewState) {
        Logger.tag(TAG).log("render() called with: viewState = %s", viewState)
        MainThreadChecker.checkOnMainThread()

        // This re-enables or keeps disabled the apply button that the click handler turned off.
        binding.actionButton.isEnabled = viewState.applyButtonEnabled
        binding.titleText.setText(viewState.address)
        binding.subtitleText.setText(viewState.addressCity)

        renderButtonState(binding, viewState.locationButtonState)

        // A null cameraPos leaves the camera where it is.
        viewState.cameraPos?.let {
            binding.mapView.moveCameraToPosition(
                it.latitude,
                it.longitude,
                it.zoom,
                viewState.animateCamera
            )
        }
    }

    /**
     * While the state is PROGRESS, the button shows progress and the map ignores gestures; any
     * other state restores both.
     */
    private fun renderButtonState(binding: MapScreenBinding, state: MyLocationViewState.LocationButtonState) {
        binding.locationButton.setProgress(state == MyLocationViewState.LocationButtonState.PROGRESS)
        binding.mapView.setNoninteractive(state == MyLocationViewState.LocationButtonState.PROGRESS)
    }

    override fun isUpIconVisible(): Boolean {
        return false
    }

    override fun onDestroyView() {
        // The map is torn down before super.onDestroyView, while binding.mapView can still be
        // reached.
        destroyMap(binding.mapView)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMap(binding.mapView)
        // The presenter receives every camera move on the map.
        binding.mapView.map.addCameraListener(presenter)

        binding.locationButton.setOnClickListener {
            // The location request can prompt for permission, so it needs the hosting activity.
            presenter.requestLocationWithPermissionRequest(requireActivity(), false)
        }

        binding.actionButton.setOnClickListener {
            // Disabled at once so repeated taps cannot apply twice; the next render sets it from
            // applyButtonEnabled.
            binding.actionButton.isEnabled = false
            presenter.applyLocation()
        }

        binding.titleText.setOnClickListener {
            presenter.openEditLocation()
        }

        binding.subtitleText.setOnClickListener {
            presenter.openEditLocation()
        }
        binding.addressContainer.keepBottomPaddingWithInsets()
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(false)

        super.updateActionBar(actionBar)
    }

    companion object {
        private const val TAG = "MyLocationFragment"

        /**
         * Packs isFirstLaunch into the same argument bundle that navArgs reads, so a manually
         * created instance gets args like a navigated one.
         */
        fun newInstance(isFirstLaunch: Boolean): MyLocationFragment {
            return MyLocationFragment().apply {
                arguments = MyLocationFragmentArgs.MyLocationFragmentArgsBuilder(isFirstLaunch)
                    .build()
                    .toBundle()
            }
        }
    }
}
