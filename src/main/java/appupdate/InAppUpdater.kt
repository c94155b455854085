/*
 * Runs Google Play in-app updates for one activity. Construction registers it as a lifecycle
 * observer and requests update info once. start() optionally subscribes to install-state events
 * and then checks that info, and each onResume asks Play again so a pending update can continue.
 * In flexible mode download progress gives one toast, and a finished download gives a snackbar
 * whose action calls completeUpdate; in immediate mode Play's own flow is started or relaunched.
 * toastShown is the only mutable state, reset by each check and on destroy.
 */
package appupdate

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.install.InstallStateUpdatedListener
import logging.Logger
import ru.rennovo.core.widgets.snackbar.Snackbar
import com.google.android.gms.tasks.Task

/**
 * view, when given, hosts the install snackbar instead of the content view; mode selects both the
 * flow started and the branch taken on resume.
 */
internal class InAppUpdater(
    private val activity: AppCompatActivity,
    private val view: View? = null,
    @AppUpdateType private val mode: Int = AppUpdateType.FLEXIBLE,
) : DefaultLifecycleObserver {
    /**
     * Play reports DOWNLOADING many times, so this flag limits the toast to one per check.
     */
    private var toastShown = false

    /**
     * Lazy, so the content view is looked up only when a snackbar is first shown without an
     * explicit view.
     */
    private val anchorView: View by lazy {
        activity.window.decorView.findViewById<View>(android.R.id.content)
    }

    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    // Задача получения информации об обновлении
    private val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

    //Слушатель состояния установки
    private val installStateListener: InstallStateUpdatedListener = InstallStateUpdatedListener { installState: InstallState ->
        when (val status = installState.installStatus()) {
            // Each progress report is logged; only the first in a check also shows the toast.
            InstallStatus.DOWNLOADING -> {
                onDownloadProgress(installState.bytesDownloaded(), installState.totalBytesToDownload())
            }
            InstallStatus.DOWNLOADED -> {
                // После скачивания предлагаем установить обновление
                Logger.log.tag(LOG_TAG).info("An update has been downloaded")
                // completeUpdate runs only when the user taps the snackbar action.
                showInstallSnackbar {
                    appUpdateManager.completeUpdate()
                }
            }
            else -> {
                // Every other status, failures included, is only logged with its error code.
                Logger.log.tag(LOG_TAG).info(
                    "Unknown status: " +
                            "installStatus = %s, errorCode = %s",
                    status,
                    installState.installErrorCode(),
                )
            }
        }
    }

    /**
     * Because of this, onResume runs resumeUpdate even if start() is never called.
     */
    init {
        activity.lifecycle.addObserver(this)
    }
    // Проверяет, что обновление скачано
    private fun AppUpdateInfo.isDownloaded(
    ): Boolean = installStatus() == InstallStatus.DOWNLOADED

    // Проверяет, доступно ли обновление
    private fun AppUpdateInfo.isUpdateAvailable(
    ): Boolean = updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE

    // Проверяет, что обновление уже выполняется
    private fun AppUpdateInfo.isInProgress(
    ): Boolean = updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS

    // Пишет сообщение в лог с тегом апдейтера
    private fun log(message: String, vararg args: Any?) {
        Logger.log.tag(LOG_TAG).info(message, *args)
    }

    //Обработка информации о ходе скачивания обновления
    private fun onDownloadProgress(bytesDownloaded: Long, totalBytes: Long) {
        log(
            "onDownloadProgress() called with: " +
                    "bytesDownloaded = %s, totalBytes = %s",
            bytesDownloaded,
            totalBytes,
        )

        // Example: ten progress callbacks in one check give ten log lines but one toast.
        if (!toastShown) {
            Toast.makeText(activity, MenuUpdated.updateDownloading, Toast.LENGTH_SHORT).show()
            toastShown = true
        }
    }
    // Добавляет слушатель событий
    private fun registerInstallListener() {
        // start() calls this before checkForUpdates, so the listener is in place before a flexible
        // download can begin.
        appUpdateManager.registerListener(installStateListener)
    }
    // Убирает слушатель событий
    private fun unregisterInstallListener() {
        appUpdateManager.unregisterListener(installStateListener)
    }
    // Показывает снекбар с предложением установить скачанное обновление
    private fun showInstallSnackbar(continueUpdate: () -> Unit) {
        log(
            "showInstallSnackbar() called with: " +
                    "continueUpdate = %s",
            continueUpdate,
        )

        // An explicitly passed view wins; otherwise the lazily found content view hosts the
        // snackbar.
        val container = view ?: anchorView

        // -2 — показ без ограничения по времени
        Snackbar.make(container, MenuUpdated.updateDownloaded, -2, false)
            .setAction(MenuUpdated.installUpdate) {
                // The caller decides what the action does; both callers pass completeUpdate.
                continueUpdate()
            }
            .show()
    }

    // Обработчик операции обновления
    private fun startUpdate(appUpdateInfo: AppUpdateInfo) {
        Logger.log.tag(LOG_TAG).info("startUpdate() called with: appUpdateInfo = %s", appUpdateInfo)

        // Exceptions thrown while launching the flow are caught and logged instead of leaving the
        // task listener; on success Play's boolean result is logged.
        runCatching {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                mode,
                activity,
                UPDATE_REQUEST_CODE,
            )
        }.onSuccess { result ->
            Logger.log.tag(LOG_TAG).info("startUpdate() success (%s)", result)
        }.onFailure { error ->
            Logger.log.tag(LOG_TAG).error(error, "startUpdate() failed")
        }
    }

    // Запускает проверку наличия обновлений
    private fun checkForUpdates() {
        // Reset so a new check can show the downloading toast again.
        toastShown = false

        Logger.log.tag(LOG_TAG).info("Checking for updates")

        // appUpdateInfoTask was requested at construction, so repeated checks attach to that one
        // task and read the result it produced; a listener added after it completes still runs.
        appUpdateInfoTask.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val appUpdateInfo = task.result

                if (appUpdateInfo.isUpdateAvailable()) {
                    Logger.log.tag(LOG_TAG).info("An update available")

                    val versionCode = appUpdateInfo.availableVersionCode()
                    // A missing staleness value is logged as -1. Version code and staleness are
                    // only logged and do not affect whether an update starts.
                    val stalenessDays = appUpdateInfo.clientVersionStalenessDays()?.toInt() ?: -1

                    Logger.log.tag(LOG_TAG).info(
                        "checkForUpdatesInternal() versionCode = %s, stalenessDays = %s",
                        versionCode,
                        stalenessDays,
                    )

                    // If Play does not allow the configured mode for this update, nothing is
                    // started and nothing more is logged.
                    if (appUpdateInfo.isUpdateTypeAllowed(mode)) {
                        startUpdate(appUpdateInfo)
                    }
                } else {
                    Logger.log.tag(LOG_TAG).info("No update available")
                }
            } else {
                Logger.log.tag(LOG_TAG).error(task.exception, "Check for updates failed")
            }
        }
    }

    private fun resumeUpdate() {
        when (mode) {
            AppUpdateType.FLEXIBLE -> continueUpdateForFlexible()
            AppUpdateType.IMMEDIATE -> continueUpdateForImmediate()
            else -> Logger.log.tag(LOG_TAG).info("Unknown mode $mode")
        }
    }
    // Проверяет, скачано ли обновление
    private fun continueUpdateForFlexible() {
        Logger.log.tag(LOG_TAG).info("continueUpdateForFlexible() called")
        // Only a success listener is attached, so a failed query ends without any log.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            // Если скачано, то отображает сообщение
            if (appUpdateInfo.isDownloaded()) {
                Logger.log.tag(LOG_TAG).info("Update has been downloaded")
                showInstallSnackbar {
                    // Завершает процесс обновления
                    Logger.log.tag(LOG_TAG).info("continueUpdateForFlexible: received user action")
                    appUpdateManager.completeUpdate()
                }
            } else {
                Logger.log.tag(LOG_TAG).info("Nothing is downloaded")
            }
        }
    }
    // Продолжает немедленное обновление, если оно уже выполняется
    private fun continueUpdateForImmediate() {
        Logger.log.tag(LOG_TAG).info("continueUpdateForImmediate() called")
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.isInProgress()) {
                // Only an update Play reports as already in progress is relaunched; a merely
                // available one is left to checkForUpdates.
                runCatching {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        mode,
                        activity,
                        UPDATE_REQUEST_CODE,
                    )
                }.onFailure { error ->
                    Logger.log.tag(LOG_TAG).error(error, "continueUpdateForImmediate failed")
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Runs on every resume, so a flexible update that is still downloaded shows the snackbar
        // again each time.
        resumeUpdate()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        unregisterInstallListener()
        toastShown = false

        super.onDestroy(owner)
    }
    // Запускает проверку обновлений; в гибком режиме также подписывается на состояние установки
    fun start() {
        // Only flexible mode listens for install states; immediate updates run in Play's own
        // full-screen flow.
        if (mode == AppUpdateType.FLEXIBLE) {
            registerInstallListener()
        }

        checkForUpdates()
    }

    private companion object {

        private const val LOG_TAG: String = "InAppUpdater"

        /**
         * Both startUpdateFlowForResult calls pass this code, so results from either flow arrive
         * under it.
         */
        private const val UPDATE_REQUEST_CODE: Int = 255

    }

}
