package app.analytics.event

import android.os.Bundle
import w0.c_2

data object OnboardingGroupOrderEvent : AnalyticsEvent {
    /**
     * The name has no separator between group and order, unlike the class.
     */
    override val name = "onboarding_grouporder"
    override val params: Bundle
        get() = c_2.a()
}
