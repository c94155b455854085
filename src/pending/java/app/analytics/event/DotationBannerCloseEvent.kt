package app.analytics.event

import android.os.Bundle
import w0.c_2

data class DotationBannerCloseEvent(
    val dotationSum: String
) : AnalyticsEvent {
    override val name = "dotation_banner_close"
    /**
     * The getter rebuilds params from dotationSum via c_2.b on every read.
     */
    override val params: Bundle
        get() = c_2.b(
            "dotation_sum" to dotationSum
        )
}
