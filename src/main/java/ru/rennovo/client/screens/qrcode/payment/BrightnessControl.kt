/*
 * Raises the hosting activity's window brightness while the fragment is resumed and puts it back
 * when it pauses. A lifecycle observer registered at construction drives everything: ON_RESUME
 * reads the system brightness setting into initialBrightness, then applies the target. ON_PAUSE
 * applies the saved value again. Both writes happen only when the saved value does not exceed the
 * target.
 */
package ru.rennovo.client.screens.qrcode.payment

import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import logging.Logger
import ru.rennovo.core.utils.ext.coercePercent
import ru.rennovo.core.utils.ext.requireInRange

class BrightnessControl(private val fragment: Fragment) {

	private var initialBrightness = 0f

	init {
		fragment.lifecycle.addObserver(
			LifecycleEventObserver { _, event ->
				when (event) {
					Lifecycle.Event.ON_RESUME -> {
						Logger.tag("BrightnessControl").d("lifecycle: ON_RESUME")
						saveInitialBrightness()
						setBrightness(TARGET_BRIGHTNESS_PERCENT)
					}
					Lifecycle.Event.ON_PAUSE -> {
						Logger.tag("BrightnessControl").d("lifecycle: ON_PAUSE")
						restoreInitialBrightness()
					}
					else -> {
						// no-op
					}
				}
			}
		)
	}

	/**
	 * True when the saved level is at most 60, e.g. 20 gives true and 80 gives false; when false,
	 * setBrightness changes nothing on resume or on pause.
	 */
	private fun isInitialBrightnessBelowTarget(): Boolean =
		TARGET_BRIGHTNESS_PERCENT >= initialBrightness

	private fun restoreInitialBrightness() {
		Logger.tag("BrightnessControl").d(
			"restoreInitialBrightness() to value = %s",
			initialBrightness
		)
		setBrightness(initialBrightness)
	}

	private fun saveInitialBrightness() {
		try {
			// The setting is read on a 0–255 scale, so 51 gives 0.2 and then 20 percent; on any
			// failure initialBrightness keeps its previous value, which is 0 before the first
			// successful read.
			val system = Settings.System.getInt(
				fragment.requireContext().contentResolver,
				Settings.System.SCREEN_BRIGHTNESS
			) / 255f
			val percent: Float = system * 100f
			initialBrightness = percent.coercePercent()

			Logger.tag("BrightnessControl").d(
				"saveInitialBrightness: percent = %s",
				initialBrightness
			)
		} catch (e: Throwable) {
			Logger.tag("BrightnessControl").e(e, "saveInitialBrightness failed")
		}
	}

	private fun setBrightness(brightnessPercent: Float) = try {
		val requireActivity = fragment.requireActivity()

		if (isInitialBrightnessBelowTarget()) {
			// Percent becomes the 0..1 fraction the window attribute expects, so 60 gives 0.6; the
			// attributes are assigned back because edits take effect only on reassignment.
			val coefficient = brightnessPercent
				.div(100f)
				.requireInRange(0f..1f)

			val lp = requireActivity.window.attributes.apply {
				screenBrightness = coefficient
			}
			requireActivity.window.attributes = lp
		} else Unit
	} catch (e: Throwable) {
		Logger.tag("BrightnessControl").e(e, "setBrightness failed")
	}


	companion object {

		/**
		 * Яркость, которая устанавливается на время показа экрана
		 * Если при показе экрана яркость, например, 0%, яркость устанавливается на 60%
		 * Если при показе экрана яркость 70%, яркость поднимать не будем
		 */
		private const val TARGET_BRIGHTNESS_PERCENT = 60f
	}
}
