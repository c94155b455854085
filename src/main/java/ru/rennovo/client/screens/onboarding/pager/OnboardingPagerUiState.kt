/*
 * Holds what the onboarding pager screen renders: a loading flag, the next-button label and the
 * ordered pages.
 */
package ru.rennovo.client.screens.onboarding.pager

import ru.rennovo.client.screens.onboarding.pager.adapter.OnboardingAdapterItem

data class OnboardingPagerUiState(
    val loading: Boolean = false,
    val nextButtonText: String = "",
    val adapterData: List<OnboardingAdapterItem> = emptyList()
)
