package app.analytics.event

import android.os.Bundle
import w0.c_2

data object OnboardingCatalogEvent : AnalyticsEvent {
    override val name = "onboarding_catalog"
    /**
     * Unlike null-params events, c_2.a() is called again on every read.
     */
    override val params: Bundle
        get() = c_2.a()
}
