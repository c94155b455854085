package app.analytics.event

import android.os.Bundle
import androidx.core.os.bundleOf

data object NearRestaurantsEvent : AnalyticsEvent {
    override val name = "near_restaurants"
    /**
     * Unlike null-params events, bundleOf() is called again on every read.
     */
    override val params: Bundle
        get() = bundleOf()
}
