/*
 * Runs a camera QR scanner for login and mirrors LoginScannerViewModel output on screen. onCreate
 * starts collecting view states and one-off events, and onViewCreated builds the CodeScanner and
 * then checks the camera permission. Decoded codes go to the view model. Its answers toggle the
 * no-permission and success panels, close the screen, show a message for three seconds, or restart
 * the preview. onResume saves the system bar icon colour, forces dark status icons and rechecks
 * the permission without prompting, and onPause releases the camera and restores the saved colour.
 */
package ru.rennovo.client.screens.auth.scanner

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import animations.fadeIn
import animations.hide
import animations.show
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.ScanMode
import app.ui.binding.ScannerFragmentBinding
import logging.Logger
import mvi.SideEffect
import ru.rennovo.core.utils.SystemUiIconColor
import ru.rennovo.core.utils.ext.hasAnyPermission
import ru.rennovo.core.utils.ext.isDarkTheme
import ru.rennovo.core.utils.ext.openAppSettings
import systembars.getSystemBarsIconColor
import systembars.setNavigationBarIconColor
import systembars.setStatusBarIconColor
import ru.rennovo.core.utils.ext.repeatOnLifecycleCoroutine
import ru.rennovo.core.utils.ext.dpToPx
import ru.rennovo.client.R

/**
 * Фрагмент сканирования QR-кода для авторизации.
 *
 * Управляет отображением состояний сканера, разрешений камеры и взаимодействия с ViewModel.
 */
@Keep
class LoginScannerFragment :
    HiltLoginScannerBaseFragment<ScannerFragmentBinding>() {

    private val viewModel: LoginScannerViewModel by viewModels()

    /**
     * Nullable because it exists only between onViewCreated and onDestroyView; every use goes
     * through ?. so late events do nothing.
     */
    private var codeScanner: CodeScanner? = null
    /**
     * Main-thread handler shared by all error events, so a newer error can cancel the pending hide
     * of an older one.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Captured in onResume before the status icons are forced dark; null until the first resume,
     * in which case onPause restores nothing.
     */
    private var systemBarsIconStyle: SystemUiIconColor? = null

    /** Обработчик запроса разрешения на использование камеры. */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            Logger.tag(TAG).d("requestPermissionLauncher called with: isGranted = $isGranted")
            // Any refusal in the system dialog reaches onCameraForeverDenied, the same call the
            // rationale branch makes.
            if (isGranted) viewModel.onCameraPermissionGranted()
            else viewModel.onCameraForeverDenied()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // handleState and the error event touch the binding; this relies on STARTED coming after
        // onViewCreated, which holds for fragments.
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.viewStates.collect(::handleState)
        }
        repeatOnLifecycleCoroutine(Lifecycle.State.STARTED) {
            viewModel.events.collect(::handleSideEffect)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scanner is built before the permission check so codeScanner is already set when a
        // granted result or a ClearErrorEvent arrives.
        setupCodeScanner(view)
        requestCameraWithPermissions()

        requireBinding().apply {
            // Opens app settings as the way out of a refused permission; on return, the recheck in
            // onResume picks up the new grant.
            scanButton.setOnClickListener {
                requireActivity().openAppSettings()
            }
            // Example: a 48 px bottom system bar gives the no-permission panel 48 px plus 16 dp of
            // padding, and the other two panels exactly 48 px; returning CONSUMED keeps the insets
            // from reaching child views.
            ViewCompat.setOnApplyWindowInsetsListener(container) { _, insets ->
                val sys = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                loginByQrNoPermissionContainer.updatePadding(
                    bottom = sys.bottom + 16.dpToPx()
                )
                loginByQrSuccessContainer.updatePadding(
                    bottom = sys.bottom
                )
                loginByQrMessageContainer.updatePadding(
                    bottom = sys.bottom
                )
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = ScannerFragmentBinding.inflate(inflater, container, false)

    override fun bottomMenuEnabled(): Boolean {
        return false
    }

    override fun updateActionBar(actionBar: ActionBar) {
        actionBar.setTitle(R.string.login_scanner_title)
        super.updateActionBar(actionBar)
    }

    override fun onDestroyView() {
        // The camera is released here as well as in onPause; clearing the field makes later
        // ClearErrorEvent calls no-ops.
        codeScanner?.releaseResources()
        codeScanner = null
        super.onDestroyView()
    }

    override fun onPause() {
        codeScanner?.releaseResources()
        // Both bars get the single saved colour, and unlike the manage functions this ignores the
        // dark-theme check.
        systemBarsIconStyle?.let { restoreSystemBarColor(color = it) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().also {
            systemBarsIconStyle = it.getSystemBarsIconColor()
            manageStatusBarColor(SystemUiIconColor.DARK)
        }
        // No prompt here, because the permission dialog itself pauses and resumes the fragment,
        // and a prompting recheck would reopen it.
        requestCameraWithPermissions(makePermissionRequest = false)
    }

    /** Обрабатывает изменения состояния из ViewModel. */
    private fun handleState(state: LoginScannerUiState) {
        Logger.tag(TAG).d("handleState() called with: state = %s", state)
        requireBinding().apply {
            loginByQrNoPermissionContainer.isVisible = state.noPermissionViewVisible
            // fadeIn runs again on every state that has successViewVisible set; any other state
            // hides the panel with GONE.
            if (state.successViewVisible) loginByQrSuccessContainer.fadeIn()
            else loginByQrSuccessContainer.visibility = View.GONE
        }
    }

    /** Обрабатывает одноразовые события (side effects). */
    private fun handleSideEffect(sideEffect: SideEffect) {
        Logger.tag(TAG).d("handleSideEffect() called with: sideEffect = %s", sideEffect)
        // Used as a statement, so SideEffect types not listed here are ignored.
        when (sideEffect) {
            is CloseScreenEvent -> router.exit()

            is ShowErrorEvent -> {
                requireBinding().apply {
                    titleText.text = sideEffect.message
                    loginByQrMessageContainer.show(true)
                    // Drops the pending hide so the 3000 ms counts from the newest error: errors
                    // at 0 ms and 2000 ms hide the panel at 5000 ms.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        loginByQrMessageContainer.hide()
                    }, 3000)
                }
            }

            is ClearErrorEvent -> {
                // With ScanMode.SINGLE the library stops the preview after a decode, so scanning
                // resumes only through this event.
                codeScanner?.startPreview()
            }
        }
    }

    /** Задаёт цвет иконок панели навигации, если не включена тёмная тема. */
    private fun manageNavigationBarColor(color: SystemUiIconColor) {
        // Does nothing while the fragment is detached or the activity uses the dark theme.
        activity?.also { activity ->
            if (!activity.isDarkTheme()) {
                activity.setNavigationBarIconColor(color)
            }
        }
    }

    /** Задаёт цвет иконок панели состояния, если не включена тёмная тема. */
    private fun manageStatusBarColor(color: SystemUiIconColor) {
        activity?.also { activity ->
            if (!activity.isDarkTheme()) {
                activity.setStatusBarIconColor(color)
            }
        }
    }

    /** Проверяет наличие разрешения на камеру и инициирует запрос при необходимости. */
    private fun requestCameraWithPermissions(makePermissionRequest: Boolean = true) {
        // Branches are tried in order: granted, then rationale expected, then everything else.
        requireActivity().also { activity ->
            when {
                // Разрешения уже предоставлены
                activity.hasAnyPermission(Manifest.permission.CAMERA) -> {
                    manageNavigationBarColor(SystemUiIconColor.LIGHT)
                    viewModel.onCameraPermissionGranted()
                }
                // Требуется запрос разрешения с объяснением
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA) -> {
                    val permission = Manifest.permission.CAMERA
                    makePermissionRequest(makePermissionRequest, permission)
                    // The view model is told denied right away, even while a prompt is launched;
                    // the launcher result then reports again.
                    viewModel.onCameraForeverDenied()
                }
                // Разрешение ещё не запрашивалось или отклонено без объяснения
                else -> {
                    // Covers both a first request and a permanent denial; in the latter case the
                    // system returns a refusal at once, which reaches the launcher callback.
                    val permission = Manifest.permission.CAMERA
                    makePermissionRequest(makePermissionRequest, permission)
                }
            }
        }
    }

    /** Устанавливает тёмный цвет иконок навигационной панели и при необходимости запускает запрос разрешения. */
    private fun makePermissionRequest(
        makePermissionRequest: Boolean,
        permission: String
    ) {
        // Navigation icons are dark whenever the camera is not granted and light once it is.
        manageNavigationBarColor(SystemUiIconColor.DARK)
        if (makePermissionRequest) requestPermissionLauncher.launch(permission)
    }

    /** Восстанавливает исходный цвет панели состояния и навигационной панели.  */
    private fun restoreSystemBarColor(color: SystemUiIconColor) {
        activity?.also { activity ->
            activity.setNavigationBarIconColor(color)
            activity.setStatusBarIconColor(color)
        }
    }

    /** Настраивает и конфигурирует CodeScanner для сканирования QR-кодов. */
    private fun setupCodeScanner(view: View) {
        requireBinding().apply {
            // Bound to the binding's scannerView, so a new scanner is needed for each new view.
            codeScanner = CodeScanner(view.context, scannerView).apply {
                setAutoFocusMode(AutoFocusMode.SAFE)
                // Refocus period in milliseconds, used with the SAFE auto-focus mode.
                setAutoFocusInterval(1000L)
                setScanMode(ScanMode.SINGLE)
                setAutoFocusEnabled(true)
                setFlashEnabled(false)
                setDecodeCallback { result ->
                    Logger.tag(TAG).d("decodeCallback: result=%s", result)
                    // view.post moves the result onto the main thread before it reaches the view
                    // model.
                    view.post {
                        viewModel.onQrCodeScanned(result)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "LoginScannerFragment"
    }
}
