package app.analytics.event

import android.os.Bundle
import androidx.core.os.bundleOf

data class DotationBannerCloseEvent(
    val dotationSum: String
) : AnalyticsEvent {
    override val name = "dotation_banner_close"
    /**
     * The getter rebuilds params from dotationSum via bundleOf on every read.
     */
    override val params: Bundle
        get() = bundleOf(
            "dotation_sum" to dotationSum
        )
}
