/*
 * Singleton event "onboarding_grouporder"; params returns a new empty Bundle on each read, never
 * null.
 */
package app.analytics.event

import android.os.Bundle
import androidx.core.os.bundleOf

data object OnboardingGroupOrderEvent : AnalyticsEvent {
    override val name = "onboarding_grouporder"
    override val params: Bundle
        get() = bundleOf()
}
