/*
 * Runs the reverse-pay screen, where the user scans a QR code with the camera and then sees the
 * result or an error. Codes read by the scanner go straight to the view model, which is registered
 * as its read listener, and the fragment redraws itself from each view state it collects.
 * handleState picks which view groups are visible from the state's screen type, and
 * manageScanViews toggles the scan-related views. The camera is started only after the CAMERA
 * permission is granted, and it is stopped again when the view is destroyed.
 */
package ru.rennovo.client.screens.reversepay.presentation

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import app.ui.binding.ScannerScreenBinding
import app.permissions.PermissionRequester
import ru.rennovo.client.R
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.etc.StackType
import ru.rennovo.core.utils.ext.hasAnyPermission
import ru.rennovo.core.utils.ext.openAppSettings
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine

@Keep
class ReversePayFragment : ReversePayFragmentBase<ScannerScreenBinding>() {

    /**
     * Scoped to this fragment, so state and pending work last until the fragment itself is gone,
     * not just its view.
     */
    private val viewModel: ReversePayViewModel by viewModels()

    override fun bottomMenuEnabled(): Boolean = true

    override val stackType: StackType
        get() = StackType.REVERSE_PAY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection starts in onCreate and is tied to the STARTED state, so handleState calls
        // need the binding to be reachable by then.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect { state -> handleState(state) }
        }
    }

    override fun onDestroyView() {
        // The camera is hidden and stopped before the base class tears the view down, so the
        // scanner does not keep capturing once the screen is gone.
        requireBinding().reversePayScannerView.apply {
            isVisible = false
            stopCamera()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().apply {
            reversePayScannerView.setBackCamera()
            // The view model receives decoded codes directly. The fragment only reacts to the
            // states the view model produces from them.
            reversePayScannerView.setOnQRCodeReadListener(viewModel)
            // Asks for CAMERA on every view creation. The camera only starts inside the granted
            // callback.
            requestCameraWithPermissions()
            imageView.setOnClickListener { router.exit() }
            reversePayDoneButton.setOnClickListener { router.exit() }
            // Nothing is cancelled until the user confirms in a dialog.
            reversePayCancelButton.setOnClickListener { cancelBinding() }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ScannerScreenBinding = ScannerScreenBinding.inflate(inflater, container, false)

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must choose. "No" only
     * closes it.
     */
    private fun cancelBinding() {
        AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setMessage(R.string.reverse_pay_cancel_binding)
            .setPositiveButton(R.string.yes) { _, _ ->
                viewModel.cancelBinding()
            }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    private fun handleState(viewState: ReversePayViewState) {
        val binding = requireBinding()
        binding.reversePayProgressBar.isVisible = viewState.loading
        // Blank messages are skipped. For example, "  " shows nothing, while "Timeout" is passed
        // to showErrorMessage.
        if (viewState.errorMessage.isNullOrBlank().not()) {
            showErrorMessage(viewState.errorMessage)
        }
        // SCAN shows only the scan views. RESTAURANT_INFO and ERROR hide them and show the info
        // block. Only RESTAURANT_INFO offers the cancel button.
        when (viewState.screenType) {
            ReversePayViewState.ScreenType.SCAN -> {
                manageScanViews(true)
                binding.reversePayCancelButton.isVisible = false
                binding.reversePayInfoContainer.isVisible = false
            }

            ReversePayViewState.ScreenType.RESTAURANT_INFO -> {
                manageScanViews(false)
                binding.reversePayCancelButton.isVisible = true
                binding.reversePayInfoContainer.isVisible = true
                binding.statusText.text = viewState.screenInfo?.title
                // The image is loaded from a URL for a found restaurant. ERROR below uses a local
                // resource instead.
                Glide.with(requireContext()).load(viewState.screenInfo?.imageUrl)
                    .into(binding.iconImage)
            }

            ReversePayViewState.ScreenType.ERROR -> {
                manageScanViews(false)
                binding.reversePayCancelButton.isVisible = false
                binding.reversePayInfoContainer.isVisible = true
                binding.statusText.text = viewState.screenInfo?.title
                // When screenInfo or imageRes is null, the icon is left unchanged and keeps
                // whatever image it showed before.
                viewState.screenInfo?.let { reverseScreenInfo ->
                    reverseScreenInfo.imageRes?.let { res ->
                        binding.iconImage.setImageResource(res)
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * The hint, code image and done button always follow the flag.
     */
    private fun manageScanViews(visible: Boolean) {
        requireBinding().apply {
            reversePayHint.isVisible = visible
            reversePayCodeImageView.isVisible = visible
            reversePayDoneButton.isVisible = visible
            // The scanner is only shown once the camera may be used
            if (requireContext().hasAnyPermission(Manifest.permission.CAMERA)) {
                // Without CAMERA the scanner's visibility is not touched here, so it is left as
                // requestCameraWithPermissions or onDestroyView set it.
                reversePayScannerView.isVisible = visible
            }
        }
    }

    fun requestCameraWithPermissions() {
        // When the fragment is not attached to an activity, no request is made.
        val ctx = activity ?: return
        // On denial a dialog lets the user ask again by calling this method recursively. Permanent
        // denial instead offers the app settings, in a dialog that can be dismissed. In both
        // dialogs, cancel navigates to the restaurant pager screen.
        PermissionRequester.create(ctx)
            .permissions(Manifest.permission.CAMERA)
            .onAccepted {
                // Making the scanner visible and starting the camera happen together, and only
                // here, after the permission is granted.
                requireBinding().reversePayScannerView.apply {
                    isVisible = true
                    startCamera()
                }
            }
            .onDenied {
                // Explain why the camera is needed and ask again
                AlertDialog.Builder(ctx)
                    .setCancelable(false)
                    .setTitle(R.string.permission_camera_title)
                    .setMessage(R.string.permission_camera_message)
                    .setPositiveButton(R.string.reverse_pay_report_permission_ok) { _, _ ->
                        requestCameraWithPermissions()
                    }
                    .setNegativeButton(R.string.cancel) { _, _ ->
                        router.navigateTo(Screens.restaurantPagerScreen())
                    }
                    .show()
            }
            .onForeverDenied {
                // Send the user to the app settings to grant the permission
                AlertDialog.Builder(ctx)
                    .setTitle(R.string.permission_camera_title)
                    .setMessage(R.string.permission_camera_message)
                    .setPositiveButton(R.string.permission_open_settings) { _, _ ->
                        ctx.openAppSettings()
                    }
                    .setNegativeButton(R.string.cancel) { _, _ ->
                        router.navigateTo(Screens.restaurantPagerScreen())
                    }
                    .show()
            }
            .request()
    }

    companion object {
        /**
         * Holds the class name as a constant string.
         */
        const val TAG = "ReversePayFragment"
    }
}
