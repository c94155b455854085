/*
 * Keeps the onboarding state: a fixed list of pages from OnboardingAdapterItem entries, the
 * current page index and the button label. The fragment reports page changes through
 * onPageChanged, which logs analytics and switches the label on the last page. onNextButtonClicked
 * either emits SelectNextPage or, on the last page, marks onboarding as shown and opens the map.
 */
package ru.rennovo.client.screens.onboarding.pager

import app.analytics2.AnalyticsTracker
import kotlinx.collections.immutable.toImmutableList
import mvi.StateViewModel
import ru.rennovo.client.data.repositories.LocationRepository
import ru.rennovo.client.helpers.MapOpenHelper
import ru.rennovo.client.screens.onboarding.pager.adapter.OnboardingAdapterItem
import ru.rennovo.core.utils.ext.lazyNone
import settings.CommonSettingsPreferences

class OnboardingPagerViewModel(
    private val analyticsRepository: AnalyticsTracker,
    private val myLocationRepository: LocationRepository,
    private val openHelper: MapOpenHelper,
    private val commonSettingsPreferences: CommonSettingsPreferences,
) : StateViewModel<OnboardingPagerUiState, OnboardingPagerUiState>() {

    /**
     * Starts at 0 to match the pager's first page and changes only through onPageChanged.
     */
    private var currentPage = 0

    private val data by lazyNone { OnboardingAdapterItem.entries.toImmutableList() }

    init {
        setState(
            OnboardingPagerUiState(
                loading = false,
                nextButtonText = "Далее",
                adapterData = data
            )
        )
    }

    override fun OnboardingPagerUiState.toViewState(): OnboardingPagerUiState {
        return this
    }

    /**
     * SelectNextPage does not change currentPage; it updates only after the fragment reports the
     * new position back through onPageChanged.
     */
    fun onNextButtonClicked(openedByDeepLink: Boolean = false) {
        if (isLastPage()) {
            commonSettingsPreferences.isOnboardingShown = true
            analyticsRepository.trackOnboardingExit()
            openHelper.openMap(
                locationEntity = myLocationRepository.loadSavedLocation(),
                openedByDeepLink = openedByDeepLink
            ) {}
            return
        }
        stateChannel.tryEmit(SelectNextPage)
    }

    fun onPageChanged(position: Int) {
        this.currentPage = position
        // position indexes data directly, so it must lie within the entries list passed to the
        // adapter.
        analyticsRepository.trackAnalyticsEvent(data[position].analyticsEvent)
        val text = if (isLastPage()) "Понятно" else "Далее"
        setState(state.copy(
            nextButtonText = text
        ))
    }

    private fun isLastPage(): Boolean {
        // With n entries the last index is n - 1, e.g. 3 entries make page 2 the last.
        return this.currentPage == data.size - 1
    }

    companion object
}
