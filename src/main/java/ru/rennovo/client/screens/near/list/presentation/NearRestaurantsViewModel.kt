/*
 * Drives the nearby-restaurants list screen: it holds a NearRestaurantsUiState, turns paged cached
 * restaurants into adapter items and sends adapter actions to navigation. Filter emissions and
 * backend refreshes both end in loadData, which reloads cached restaurants for the current filter
 * through the interactor and then rebuilds the list in buildAdapter. PagedData gets this object as
 * its provider in init, reading totalCount and calling requestNextPage for further pages. Two
 * counts are used: restaurantsCount under the default filter tells whether anything is cached at
 * all, while totalCount uses the current filter. Delayed work posted to the handler is cleared in
 * dispose.
 */
package ru.rennovo.client.screens.near.list.presentation

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.kotlin.subscribeBy
import adapter.ActionHandler
import adapter.AdapterItem
import logging.Logger
import app.nearby.usecase.GetMapStaticImageUseCase
import app.nearby.usecase.GetNearRestaurantsCountUseCase
import app.nearby.usecase.RequestNearRestaurantsFromBackendUseCase
import app.nearby.interactor.NearRestaurantsInteractor
import restaurant.CachedRestaurant
import app.nearby.mapping.EntityMapper
import com.github.terrakok.cicerone.Router
import app.paging.PagedData
import app.analytics2.AnalyticsTracker
import near.data.FilterStateHolder
import settings.CommonSettingsPreferences
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.data.repositories.LocationRepository
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.screens.near.list.domain.model.NearFilterData
import ru.rennovo.client.screens.near.list.presentation.adapter.NearRestaurantsAdapter
import ru.rennovo.client.screens.near.list.presentation.adapter.delegates.NearBannerAdapterItem
import ru.rennovo.client.screens.near.list.presentation.adapter.delegates.NearLoadingAdapterItem
import ru.rennovo.client.screens.near.list.presentation.adapter.delegates.NearRestaurantAdapterItem
import ru.rennovo.core.utils.ext.isDarkTheme
import ru.rennovo.core.utils.ext.lazyNone
import ru.starksoft.commons.DelayUtils
import mvi.StateViewModel
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.core.utils.ext.ioToMain

class NearRestaurantsViewModel(

    private val context: Context,
    private val router: Router,
    private val myLocationRepository: LocationRepository,
    private val nearFilterRepository: FilterStateHolder,
    private val commonSettingsPreferences: CommonSettingsPreferences,
    private val nearRestaurantsInteractor: NearRestaurantsInteractor,
    private val getMapStaticImageUseCase: GetMapStaticImageUseCase,
    private val getNearRestaurantsCountUseCase: GetNearRestaurantsCountUseCase,
    private val requestNearRestaurantsFromBackendUseCase: RequestNearRestaurantsFromBackendUseCase,
    private val authRepository: AuthRepository,
    private val nearRestaurantsMapper: EntityMapper,
    private val pagedData: PagedData<CachedRestaurant>,
    private val analyticsRepository: AnalyticsTracker

) : StateViewModel<NearRestaurantsUiState, NearRestaurantsUiState>(),
    ActionHandler<NearRestaurantsAdapter.Action>,
    PagedData.DataProvider {

    companion object

    /**
     * Runs the delayed backend refresh on the main thread; its pending callbacks are dropped in
     * dispose.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Read once on first access, so a later change of the current user is not picked up; a missing
     * user gives false.
     */
    private val isQrCodePaymentAllowed: Boolean by lazyNone {
        authRepository.currentUser?.canUseQrCodePayment ?: false
    }

    /**
     * Theme seen at the last check; reloadIfThemeChanged compares against it and updates it.
     */
    private var nightThemeEnabled = context.isDarkTheme()

    /**
     * Recomputed on every read and counts under the default filter, ignoring the user's filter;
     * zero means nothing is cached yet.
     */
    private val restaurantsCount: Int get() = getNearRestaurantsCountUseCase.execute(NearFilterData.getDefault())

    init {

        // Registers this object so PagedData can read totalCount and call requestNextPage.
        pagedData.setDataProvider(this)

        // Init UI state
        setState(NearRestaurantsUiState(loadingType = NearRestaurantsUiState.LoadingType.NONE))

        // Start listening for filter changes
        observeFilter()

    }

    override fun NearRestaurantsUiState.toViewState(): NearRestaurantsUiState = this

    /**
     * Uses the current filter, so with a narrowing filter it can be smaller than restaurantsCount.
     */
    override val totalCount: Int get() = getNearRestaurantsCountUseCase.execute(nearFilterRepository.getFilterValue())

    /**
     * Appending skips the paging reset in loadData and emits no OpenRestaurantsMap effect.
     */
    override fun requestNextPage() = loadData(nextPage = true, scrollToTop = false)

    private fun buildAdapter(scrollToTop: Boolean) {

        Logger.log.tagged("NearRestaurantsViewModel").debug("buildAdapter() called")
        val adapterData = mutableListOf<AdapterItem>()

        // The map image depends on the current theme, which is why a theme change triggers a
        // rebuild.
        val mapImageUrl = getMapStaticImageUseCase.execute(context.isDarkTheme())
        val cachedRestaurants = pagedData.data
        val restaurantsCount = restaurantsCount

        // With nothing cached under the default filter the state is left untouched, so any
        // previous list stays as it was.
        if (restaurantsCount == 0) {
            return
        }

        // Header with static map image
        adapterData += NearBannerAdapterItem.create(context, mapImageUrl, totalCount)

        // Display restaurants
        cachedRestaurants.forEach {
            adapterData += nearRestaurantsMapper.toDisplayModel(it)
        }

        // Placeholder (progress bar at the bottom)
        if (pagedData.hasMorePages()) {
            // Acts as the bottom progress row while PagedData reports more pages.
            adapterData += NearLoadingAdapterItem
        }

        // After the early return restaurantsCount is positive here, so the stub shows exactly when
        // pagedData holds no items, e.g. 12 restaurants are cached under the default filter but
        // none are in the paged data.
        setState(
            currentState.copy(
                showChangeFiltersStub = (restaurantsCount > 0 && cachedRestaurants.isEmpty()),
                adapterData = adapterData
            )
        )

        if (scrollToTop) {
            // Only filter changes and theme changes pass true; loads started by paging or the
            // backend pass false.
            sideEffects.tryEmit(OpenRestaurantsMap)
        }

    }

    /**
     * Rebuilds from the already paged data instead of reloading, which picks up the
     * theme-dependent map image.
     */
    private fun reloadIfThemeChanged() {

        val nightThemeNow = context.isDarkTheme()
        val nightModeChanged = nightThemeNow != nightThemeEnabled

        Logger.log.tagged("NearRestaurantsViewModel").debug("loadDataFromBackendIfChanged: nightThemeNow=%s, nightModeChanged=%s", nightThemeNow, nightModeChanged)

        if (nightModeChanged) {
            nightThemeEnabled = nightThemeNow
            buildAdapter(scrollToTop = true)
        }

    }

    private fun loadData(nextPage: Boolean, scrollToTop: Boolean) {

        if (!nextPage) {
            // A fresh load starts from the first page, so old pages are not mixed with results for
            // a new filter.
            resetPaging()
        }

        // Read once, so the success branch compares and counts the same filter that was requested.
        val filter = nearFilterRepository.getFilterValue()

        // On success the progress is hidden here only when something is cached and the default
        // filter is active; otherwise the loading type stays as set, and loadDataFromBackend
        // clears it itself after starting this call. Errors always clear loading and emit the
        // stack trace as an ErrorSideEffect.
        addDisposable(
            nearRestaurantsInteractor
                .loadNearRestaurants(filter)
                .ioToMain()
                .subscribeBy(
                    onError = {
                        Logger.log.tagged("NearRestaurantsViewModel").error(it, "loadData: failed")
                        setLoadingState(NearRestaurantsUiState.LoadingType.NONE)
                        sideEffects.tryEmit(ErrorSideEffect(Log.getStackTraceString(it)))
                    },
                    onSuccess = {

                        Logger.log.tagged("NearRestaurantsViewModel").debug("loadData done")

                        val hasAtLeastOneRestaurant = restaurantsCount > 0
                        val defaultFilterUsed = filter == NearFilterData.getDefault()

                        Logger.log.tagged("NearRestaurantsViewModel")
                            .debug("loadData: hasAtLeastOneRestaurant=$hasAtLeastOneRestaurant, defaultFilterUsed=$defaultFilterUsed")

                        // If at least one restaurant has been loaded and default filter is used - hide progress bar
                        if (hasAtLeastOneRestaurant && defaultFilterUsed) setLoadingState(NearRestaurantsUiState.LoadingType.NONE)

                        buildAdapter(scrollToTop)

                        setState(
                            currentState.copy(
                                showScanButton = isQrCodePaymentAllowed,
                                filterCount = filter.countFilters()
                            )
                        )

                    }
                )
        )
    }

    private fun setLoadingState(loadingType: NearRestaurantsUiState.LoadingType) {
        setState(currentState.copy(loadingType = loadingType))
    }

    private fun observeFilter() {
        // Each filter emission triggers a full reload from the first page with scrollToTop set; an
        // error is only logged, and it ends the subscription.
        addDisposable(
            nearFilterRepository.getObservable()
                .ioToMain()
                .subscribeBy(
                    onError = {
                        Logger.log.tagged("NearRestaurantsViewModel").warn("observeFilter failed")
                    },
                    onNext = {
                        Logger.log.tagged("NearRestaurantsViewModel").debug("observeFilter onNext = $it")
                        loadData(nextPage = false, scrollToTop = true)
                    }
                )
        )
    }

    private fun resetPaging() {
        pagedData.reset()
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        pagedData.attachToRecyclerView(recyclerView)
    }

    fun loadDataFromBackend() {

        // SWIPE_LAYOUT when a list already exists, FULLSCREEN when nothing is cached under the
        // default filter.
        if (restaurantsCount > 0) {
            setLoadingState(NearRestaurantsUiState.LoadingType.SWIPE_LAYOUT)
        } else {
            setLoadingState(NearRestaurantsUiState.LoadingType.FULLSCREEN)
        }

        // The same location is sent to the backend and hashed afterwards, so the stored hash
        // matches what was fetched.
        val locationEntity = myLocationRepository.loadSavedLocation()

        // The location hash is saved only on success, so a failed request is tried again by the
        // next loadDataFromBackendIfChanged; on failure the scan button is hidden and ShowRetry is
        // emitted.
        addDisposable(
            requestNearRestaurantsFromBackendUseCase.execute(locationEntity)
                .ioToMain()
                .subscribeBy(
                    onError = {
                        Logger.log.tagged("NearRestaurantsViewModel").error(it, "loadDataFromBackend failed")
                        setLoadingState(NearRestaurantsUiState.LoadingType.NONE)
                        setState(currentState.copy(showScanButton = false))
                        sideEffects.tryEmit(ShowRetry)
                    },
                    onSuccess = {
                        Logger.log.tagged("NearRestaurantsViewModel").debug("loadDataFromBackend done: data=${it.size}")
                        loadData(false, scrollToTop = false)
                        commonSettingsPreferences.setLastLocationHashCode(locationEntity.hashCode())
                        setLoadingState(NearRestaurantsUiState.LoadingType.NONE)
                    }
                )
        )

    }

    fun loadDataFromBackendIfChanged() {

        Logger.log.tagged("NearRestaurantsViewModel").debug("loadDataFromBackendIfChanged() called")
        val locationEntity = myLocationRepository.loadSavedLocation()

        // Compares hash codes only, so two different locations with equal hashes count as
        // unchanged.
        val locationChanged = commonSettingsPreferences.lastLocationHashCode != locationEntity.hashCode()
        // True when nothing is cached, so an empty cache also forces a refresh.
        val restaurantsLoaded = restaurantsCount == 0

        DelayUtils.runIfNeeded("NearRestaurantsViewModel", (locationChanged || restaurantsLoaded)) {
            // The backend request waits 500 ms on the main looper; dispose removes it if the view
            // model is disposed first.
            mainHandler.postDelayed({
                loadDataFromBackend()
            }, 500)
        }

        // The theme check and analytics run on every call, whether or not a refresh was scheduled.
        reloadIfThemeChanged()

        analyticsRepository.trackNearRestaurants()

    }

    override fun dispose() {
        // A null token removes every pending callback and message of this handler.
        mainHandler.removeCallbacksAndMessages(null)
        super.dispose()
    }

    override fun onAction(adapterItem: AdapterItem, action: NearRestaurantsAdapter.Action, extra: Bundle?) {

        Logger.log.tagged("NearRestaurantsViewModel").debug("onAdapterItemClicked() called with: adapterItem = %s, action = %s, extra = %s", adapterItem, action, extra)

        when (action) {
            // Opens the map without a preselected restaurant.
            NearRestaurantsAdapter.Action.OPEN_RESTAURANTS_MAP -> router.navigateTo(
                Screens.nearRestaurantsMapScreen()
            )
            NearRestaurantsAdapter.Action.OPEN_RESTAURANT -> {
                // Throws ClassCastException if this action comes from another item type.
                adapterItem as NearRestaurantAdapterItem

                router.navigateTo(
                    Screens.nearRestaurantsMapScreen(
                        nearRestaurantsMapData = adapterItem.toMapData()
                    )
                )
            }
        }

    }

}
