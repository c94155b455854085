/*
 * Event "dotation_banner_init" whose getter builds a new one-entry bundle with dotationSum under
 * "dotation_sum" on each read.
 */
package app.analytics.event

import android.os.Bundle
import androidx.core.os.bundleOf

data class DotationBannerInitEvent(
    val dotationSum: String
) : AnalyticsEvent {
    override val name = "dotation_banner_init"
    override val params: Bundle
        get() = bundleOf(
            "dotation_sum" to dotationSum
        )
}
