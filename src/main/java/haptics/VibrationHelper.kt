/*
 * Wraps the system vibrator to play a double-click effect. The vibrator is looked up once, lazily.
 * On API 31 and above it comes from VibratorManager, and below that from the older vibrator
 * service. If the lookup throws, the failure is logged and the vibrator is null, so the capability
 * checks return false and vibration calls do nothing.
 */
package haptics

import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import logging.Logger

class VibrationHelper(private val context: Context) {

    private val vibratorLazy: Lazy<Vibrator?> = lazy { createVibrator() }
    private val vibrator: Vibrator? get() = vibratorLazy.value

    /**
     * Runs at most once, on first access to vibrator, through vibratorLazy.
     */
    private fun createVibrator(): Vibrator? = runCatching {
        if (SDK_INT >= 31) {
            // Use VibratorManager on Android 12+
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            vibratorManager?.defaultVibrator
        } else {
            // Use deprecated vibrator service before Android 12
            context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
    }.onFailure {
        Logger.tag("VibrationManagerCompat").warn(it, "getVibrator: failed")
    }.getOrNull()

    fun hasAmplitudeControl(): Boolean = vibrator?.hasAmplitudeControl() == true

    fun hasVibrator(): Boolean = vibrator?.hasVibrator() == true

    /**
     * A missing setting falls back to 0, which counts as disabled.
     */
    fun isHapticFeedbackEnabled(): Boolean = Settings.System.getInt(context.contentResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) != 0

    fun vibrateDoubleClick(
        onlyIfHasAmplitudeControl: Boolean = false
    ) {
        // Only logs. The vibration below still runs when haptics are disabled.
        if (!isHapticFeedbackEnabled()) {
            Logger.tag("VibrationManagerCompat").debug("vibrateDoubleClick: haptic feedback disabled in settings")
        }
        when {
            // With the flag set, vibration plays on API 29 and above only, with no pattern
            // fallback on older versions.
            onlyIfHasAmplitudeControl -> if (SDK_INT >= Build.VERSION_CODES.Q) {
                vibratePredefined()
            }
            // Below API 29 a timed pattern is used: 50 ms wait, 50 ms on, 50 ms off, 50 ms on. A
            // repeat of -1 plays it once.
            SDK_INT >= Build.VERSION_CODES.Q -> vibratePredefined()
            else -> vibrator?.vibrate(
                /* pattern = */ longArrayOf(50, 50, 50, 50),
                /* repeat = */ -1
            )
        }
    }

    private fun vibratePredefined() {
        // Predefined double click
        vibrator?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK))
    }

    companion object {
        /**
         * Uses the application context so the helper does not keep an Activity alive.
         */
        fun create(context: Context): VibrationHelper {
            return VibrationHelper(context.applicationContext)
        }
    }
}
