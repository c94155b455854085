/*
 * Event "top_up_error" whose getter puts errorDescription under "error_description" in a new
 * bundle on each read.
 */
package app.analytics.event

import android.os.Bundle
import androidx.core.os.bundleOf

data class TopUpErrorEvent(
    val errorDescription: String
) : AnalyticsEvent {
    override val name = "top_up_error"
    override val params: Bundle
        get() = bundleOf(
            "error_description" to errorDescription
        )
}
