/*
 * Shows a camera QR scanner for login. Once the view exists, it builds a single-shot CodeScanner
 * on the layout's scanner view and asks for camera permission, starting the preview if the
 * permission is granted. Each decoded result shows a progress view and goes to the view model. The
 * view model's state stream can restart the preview or close the screen through the router. A
 * denial leads to a rationale dialog, a permanent denial reveals a settings prompt, and the
 * scanner is released when the view is destroyed.
 */
package ru.rennovo.client.screens.auth.scannernew

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.ScanMode
import databinding.LoginScannerNewBinding
import logging.Logger
import app.permissions.PermissionRequester
import ru.rennovo.client.utils.keepBottomPaddingWithInsets
import ru.rennovo.core.utils.ext.openAppSettings
import app.ui.window.KeyboardUtils
import ru.rennovo.client.screens.BaseMVVMFragment as BaseBindingFragment
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import ru.rennovo.client.R

@Keep
class LoginScannerNewFragment : BaseBindingFragment<LoginScannerNewBinding>() {

    private val viewModel by viewModels<LoginScannerNewViewModel>()
    /**
     * Exists only between onViewCreated and onDestroyView, so every use goes through ?. and does
     * nothing while there is no view.
     */
    private var codeScanner: CodeScanner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once in onCreate rather than per view, and states are collected only while
        // the fragment is at least STARTED.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect {
                handleState(it)
            }
        }
    }

    private fun handleState(state: LoginScannerNewState) {
        Logger.tag(TAG).debug("handleState() called with: state = %s", state)

        // In SINGLE scan mode the preview stops after one decode, so the view model must request a
        // restart to allow another scan.
        if (state.shouldStartPreview) codeScanner?.startPreview()
        if (state.isCompleted) {
            router.exit()
        }
    }

    override fun onDestroyView() {
        codeScanner?.releaseResources()
        codeScanner = null
        super.onDestroyView()
    }

    private fun setupCodeScanner(view: View) {
        val binding = requireBinding()

        codeScanner = CodeScanner(view.context, binding.scannerView).apply {
            setAutoFocusMode(AutoFocusMode.SAFE)
            setAutoFocusInterval(1000L)
            setScanMode(ScanMode.SINGLE)
            setAutoFocusEnabled(true)
            setFlashEnabled(false)
            setDecodeCallback { result ->
                Logger.tag(TAG).debug("decodeCallback: result=%s", result)
                // The library runs the decode callback off the main thread, so the UI change and
                // the view model call are posted to the view's thread.
                view.post {
                    KeyboardUtils.showViews(binding.progressView)
                    viewModel.onCodeScanned(result)
                }
            }
        }
    }

    fun requestCameraWithPermissions() {
        // With no host activity the request is skipped entirely.
        val hostActivity = activity ?: return
        PermissionRequester.create(hostActivity)
            .permissions(Manifest.permission.CAMERA)
            .onAccepted {
                // Permission Granted
                codeScanner?.startPreview()
            }
            .onDenied {
                val alertBuilder = AlertDialog.Builder(hostActivity)
                // Not cancelable, so the user must choose between retrying the whole request and
                // leaving the screen.
                alertBuilder.setCancelable(false)
                alertBuilder.setTitle(R.string.permission_camera_request_title)
                alertBuilder.setMessage(R.string.permission_camera_rationale)
                alertBuilder.setPositiveButton(R.string.permission_allow) { _, _ ->
                    requestCameraWithPermissions()
                }
                alertBuilder.setNegativeButton(R.string.cancel_scanner) { _, _ ->
                    router.exit()
                }

                alertBuilder.show()
            }
            .onForeverDenied {
                // The binding is read nullably because this callback can run after the view is
                // gone.
                KeyboardUtils.showViews(binding?.permissionDeniedContainer)
            }
            .request()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scanner is created before the permission request, because an immediate grant calls
        // startPreview on it.
        setupCodeScanner(view)
        requestCameraWithPermissions()

        val binding = requireBinding()
        binding.backButton.setOnClickListener {
            router.exit()
        }
        binding.openSettingsButton.setOnClickListener {
            requireActivity().openAppSettings()
        }
        binding.loginByQrContentContainer.keepBottomPaddingWithInsets()
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle(R.string.login_by_qr_title)
        super.updateActionBar(actionBar)
    }

    companion object {
        private const val TAG = "LoginScannerNewFragment"
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LoginScannerNewBinding {
        return LoginScannerNewBinding.inflate(inflater, container, false)
    }
}
