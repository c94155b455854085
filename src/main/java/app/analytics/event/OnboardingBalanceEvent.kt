package app.analytics.event

import android.os.Bundle
import androidx.core.os.bundleOf

data object OnboardingBalanceEvent : AnalyticsEvent {
    override val name = "onboarding_balance"
    /**
     * Unlike null-params events, bundleOf() is called again on every read.
     */
    override val params: Bundle
        get() = bundleOf()
}
