/*
 * Keeps the UI state of a restaurant list screen, which is either a loading flag, a placeholder
 * reason or a list of adapter items. initialLoad subscribes to location and then filter changes,
 * and each filter emission calls loadData. loadData asks RestaurantsModel for restaurants, then
 * waits on the banner stream, and each banner emission calls buildAdapter. buildAdapter turns the
 * restaurants held in RestaurantsModel into items, adding a banner and an auth prompt when they
 * apply. onAction handles item clicks, and a change in favorites, observed from init, either
 * reloads the data or rebuilds the items.
 */
package ru.rennovo.client.screens.restaurant.list

import adapter.ActionHandler
import adapter.AdapterItem
import android.os.Bundle
import logging.Logger
import com.github.terrakok.cicerone.Router
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.rx.plusAssign
import filter.FilterData
import filter.FilterRepository
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.data.repositories.BannersRepository
import ru.rennovo.client.data.repositories.LocationRepository
import ru.rennovo.client.helpers.AuthHelper
import ru.rennovo.client.model.dto.restaurant.Restaurant
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.screens.restaurant.list.adapter.RestaurantsListAdapter.AdapterAction
import ru.rennovo.client.screens.restaurant.list.adapter.delegates.AuthBannerAdapterItem
import ru.rennovo.client.screens.restaurant.list.adapter.delegates.ProblemsBannerAdapterItem
import ru.rennovo.client.screens.restaurant.list.adapter.delegates.RestaurantAdapterItem
import ru.rennovo.client.screens.restaurant.pager.CuisinesRepository
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.ioToMain
import settings.UserSettingsPreferences
import ui.restaurant.FavoriteRepository
import app.analytics2.AnalyticsTracker
import app.restaurant.BurningDotationMapper
import app.restaurant.RestaurantItemMapper
import app.restaurant2.RestaurantsModel
import mvi.StateViewModel

/**
 * State and view state are the same type, so toViewState below hands the state through unchanged;
 * adapter clicks reach the view model through ActionHandler.onAction.
 */
class RestaurantsListViewModel(
    private val router: Router,
    private val authHelper: AuthHelper,
    private val filterRepository: FilterRepository,
    private val restaurantsModel: RestaurantsModel,
    private val myLocationRepository: LocationRepository,
    private val analyticsRepository: AnalyticsTracker,
    private val favoriteRepository: FavoriteRepository,
    private val cuisinesRepository: CuisinesRepository,
    private val bannersRepository: BannersRepository,
    private val authRepository: AuthRepository,
    private val restaurantAdapterItemMapper: RestaurantItemMapper,
    private val burningDotationsAdapterItemMapper: BurningDotationMapper,
    private val userSettingsPreferences: UserSettingsPreferences,
) : StateViewModel<RestaurantsListUiState, RestaurantsListUiState>(),
    ActionHandler<AdapterAction> {

    companion object

    /**
     * Mode checks, item mapping and navigation all read args, so they must be bound before
     * loadData, initialLoad or the first favorites emission; reading a lateinit property before
     * that throws UninitializedPropertyAccessException.
     */
    @Arguments
    private lateinit var args: RestaurantsListFragmentArgs

    /**
     * Holds only the loadData request, kept apart from the inherited disposables so that a new
     * load can cancel the previous one without ending the long-lived subscriptions.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The screen starts in the loading state before any request is made.
     */
    init {
        state = RestaurantsListUiState(loading = true)

        // Each favorites emission, on the main thread, goes through invalidateRestaurantList, so a
        // favorites change made on any screen refreshes this list.
        disposables.add(
            favoriteRepository.observeFavorites()
                .ioToMain()
                .subscribeBy(
                    onError = { e ->
                        Logger.tag("RestaurantsListViewModel").error(e, "observeFavorites failed")
                    },
                    onNext = {
                        Logger.tag("RestaurantsListViewModel").debug("observeFavorites onNext")
                        invalidateRestaurantList()
                    }
                )
        )
    }

    /**
     * Sets loading again on each call and clears loading on success or error, so repeated calls
     * from filter changes each show progress.
     */
    fun loadData() {
        Logger.tag("RestaurantsListViewModel").debug("loadData() called")

        state = state.copy(loading = true)
        // Clearing disposes any request still in flight, so a slow earlier response cannot rebuild
        // the list after a newer filter has been applied.
        compositeDisposable.clear()

        val location = myLocationRepository.loadSavedLocation()
        val filterData = filterRepository.getFilter()

        // The location and filter are read once, at call time, so a later change only takes effect
        // through another loadData call.
        compositeDisposable += restaurantsModel.requestCuisines(location, filterData, args.cuisineId)
            .flatMap {
                // After the restaurants arrive, the chain follows the banner stream, so
                // buildAdapter runs once per banner emission and not once per restaurant response.
                bannersRepository.bannerStream
            }
            .ioToMain()
            .subscribeBy(
                onError = {
                    Logger.tag("RestaurantsListViewModel").debug("loadData() failed")
                    state = state.copy(loading = false)
                },
                onNext = {
                    Logger.tag("RestaurantsListViewModel").debug("loadData() success")
                    state = state.copy(loading = false)

                    buildAdapter()
                }
            )
    }

    /**
     * Call this once, after args are bound, because every call adds another set of subscriptions.
     */
    fun initialLoad() {
        // объединяем потоки изменения координат и фильтров, ждем обоих для загрузки данных
        disposables.add(
            myLocationRepository.locationSubject
                .doOnNext { Logger.tag("RestaurantsListViewModel").debug("locationSubject: onNext") }
                .flatMap {
                    // Each location emission subscribes to the filter stream, so loadData runs on
                    // filter emissions only after at least one location has arrived.
                    filterRepository.observeFilter()
                }
                .doOnNext { Logger.tag("RestaurantsListViewModel").debug("filterRepository.observeFilter: onNext") }
                .subscribeBy(
                    onError = { e ->
                        Logger.tag("RestaurantsListViewModel").error(e, "locationSubject failed")
                    },
                    onNext = { loadData() }
                )
        )

        // баннеры только на главной
        if (isMainMode2()) {
            // Banner reloads on auth changes are wired only when isMainMode2 is true, matching the
            // check in addBannerItems.
            observeAuthStateChangesForBanners()
        }
    }

    /**
     * Reads restaurants from restaurantsModel and not from loadData's result, so it can be called
     * on its own, for example after a favorite toggle or closing a banner.
     */
    private fun buildAdapter() {
        Logger.tag("RestaurantsListViewModel").debug("buildAdapter() called")
        val adapterData = mutableListOf<AdapterItem>()
        val restaurantList = restaurantsModel.restaurant?.restaurantList ?: emptyList()

        // In the empty branch adapterData is left untouched in the state, and only the placeholder
        // reason and loading flag change.
        if (restaurantList.isEmpty()) {
            // нет ресторанов, отображаем подходящую заглушку
            val noItemsState = when {
                isFavoriteMode2() -> RestaurantsListUiState.NoRestaurantsState.NO_FAVORITE_ITEMS
                args.isTakeaway -> RestaurantsListUiState.NoRestaurantsState.NO_TAKEAWAY_ITEMS
                else -> RestaurantsListUiState.NoRestaurantsState.NO_ITEMS
            }
            state = state.copy(loading = false, noRestaurantsState = noItemsState)
        } else {
            // собираем контент
            // order matters
            addBannerItems(adapterData)
            addRestaurantItems(
                adapterData = adapterData,
                restaurantList = restaurantList
            )
            // With a banner at index 0 and restaurants from index 1, the prompt is inserted at
            // index 2, right after the first restaurant.
            addLoginPromptIfNeeded(adapterData)

            state = state.copy(
                loading = false,
                noRestaurantsState = RestaurantsListUiState.NoRestaurantsState.NONE,
                adapterData = adapterData
            )
        }
    }

    /**
     * Reads the banner already cached in bannersRepository rather than requesting one; a
     * DotationBanner goes through the mapper, a ProblemsBanner becomes a plain item, and any other
     * state adds nothing.
     */
    private fun addBannerItems(adapterData: MutableList<AdapterItem>) {
        // баннер только на главной
        if (isMainMode2()) {
            val currentBanner = bannersRepository.currentBanner
            when (currentBanner) {
                is BannersRepository.BannerState.DotationBanner -> {
                    adapterData += burningDotationsAdapterItemMapper.toBurningItem(currentBanner)
                }
                is BannersRepository.BannerState.ProblemsBanner -> {
                    adapterData += ProblemsBannerAdapterItem(
                        title = currentBanner.title,
                        content = currentBanner.content
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * The takeaway flag comes from args and the closed flag from the restaurant itself, and the
     * mapper turns both into a single item.
     */
    private fun addRestaurantItems(
        adapterData: MutableList<AdapterItem>,
        restaurantList: List<Restaurant>
    ) {
        restaurantList.forEach { restaurant ->
            adapterData += restaurantAdapterItemMapper.toItem(
                restaurant = restaurant,
                isTakeaway = args.isTakeaway,
                isClosedNowOrSoon = restaurant.isClosed()
            )
        }
    }

    /**
     * The prompt shows only when the user is not authorized and has not closed it; once closed,
     * the stored preference keeps it hidden on every later rebuild.
     */
    private fun addLoginPromptIfNeeded(adapterData: MutableList<AdapterItem>) {
        val isAuthorized = authRepository.isAuthorized()
        val isAuthBannerClosed = userSettingsPreferences.isAuthBannerClosed()
        if (!isAuthorized && !isAuthBannerClosed) {
            // приглашение авторизоваться ставим после первого ресторана
            adapterData.add(
                findInsertIndex(adapterData),
                AuthBannerAdapterItem
            )
        }
    }

    /**
     * indexOfFirst returns -1 when no RestaurantAdapterItem is present, so the result is then 0
     * and the prompt goes to the top.
     */
    private fun findInsertIndex(adapterData: List<AdapterItem>): Int {
        val firstRestaurantIndex = adapterData.indexOfFirst {
            it is RestaurantAdapterItem
        }
        return firstRestaurantIndex + 1
    }

    /**
     * A cuisineId of 0 selects the mode with banners and the auth-driven banner reload.
     */
    private fun isMainMode2(): Boolean {
        return args.cuisineId == 0
    }

    /**
     * A cuisineId of 10100 selects the favorites placeholder and makes favorite changes reload
     * data instead of only rebuilding items.
     */
    private fun isFavoriteMode2(): Boolean {
        return args.cuisineId == 10100
    }

    /**
     * Restaurant actions look the restaurant up again by id from extra, and not from the clicked
     * item; a missing restaurant emits an ErrorSideEffect.
     */
    override fun onAction(adapterItem: AdapterItem, action: AdapterAction, extra: Bundle?) {
        Logger.tag("RestaurantsListViewModel").debug(
            "onAdapterItemClicked() called with: adapterItem = %s, action = %s, extra = %s",
            adapterItem,
            action,
            extra
        )

        when (action) {
            AdapterAction.ACTION_OPEN_RESTAURANT -> {
                // A null extra gives a null id that matches no restaurant, and a Bundle without
                // the key yields 0 from getInt.
                val restaurant = findRestaurantById(extra?.getInt("idRestaurant"))
                when (restaurant) {
                    null -> {
                        stateChannel.tryEmit(ErrorSideEffect("Не удалось найти ресторан по id"))
                    }
                    else -> {
                        // click to open restaurant menu
                        openRestaurantMenu(restaurant)
                    }
                }
            }
            AdapterAction.ACTION_FAVORITE -> {
                // The flag is the current favorite state, so false means add and true means
                // remove; a missing extra counts as not favorite and leads to an add.
                val isFavorite = extra?.getBoolean("isFavorite") ?: false

                val restaurant = findRestaurantById(extra?.getInt("idRestaurant"))

                when (restaurant) {
                    null -> {
                        stateChannel.tryEmit(ErrorSideEffect("Не удалось найти ресторан по id"))
                    }
                    else -> {
                        // click to add/remove to favorites
                        authHelper.needAuth {
                            // The add or remove is passed to authHelper.needAuth as a block, not
                            // run directly.
                            manageFavorite(isFavorite, restaurant.restaurantId)
                        }
                    }
                }
            }
            // Closing the dotation banner only calls the repository and does not rebuild the list
            // itself.
            AdapterAction.ACTION_CLOSE_BURNING_DOTATIONS -> {
                hideBurningDotationsBanner()
            }
            AdapterAction.ACTION_AUTH_BANNER_CLOSE -> {
                hideAuthBanner()
            }
            AdapterAction.ACTION_OPEN_AUTH -> {
                authHelper.openAuthScreen()
            }
        }
    }

    /**
     * The analytics event is sent before navigation, using the cuisine of the current args and the
     * filter's search text.
     */
    private fun openRestaurantMenu(restaurant: Restaurant) {
        val cuisine = cuisinesRepository.getCuisine(args.cuisineId)
        // A null search text is sent as an empty string.
        val searchQuery = filterRepository.getFilter().search.orEmpty()

        analyticsRepository.trackRestaurantCuisineSearch(
            restaurantId = restaurant.restaurantId,
            cuisineName = cuisine.name,
            restaurantSearchQuery = searchQuery
        )

        router.navigateTo(
            Screens.restaurantMenuScreen(restaurant, args.cuisineId)
        )
    }

    private fun hideAuthBanner() {
        Logger.tag("RestaurantsListViewModel").debug("hideAuthBanner() called")
        // The closed flag is saved before the rebuild, so addLoginPromptIfNeeded already sees it
        // and leaves the prompt out.
        userSettingsPreferences.setAuthBannerClosed(true)
        buildAdapter()
    }

    /**
     * Success and error are only logged, and no state is changed here.
     */
    private fun hideBurningDotationsBanner() {
        // при нажатии на крестик баннера
        disposables.add(
            bannersRepository.hideDotation()
                .ioToMain()
                .subscribeBy(
                    onError = { e ->
                        Logger.tag("RestaurantsListViewModel").error(e, "hideBurningDotationsBanner failed")
                    },
                    onSuccess = {
                        Logger.tag("RestaurantsListViewModel").debug("hideBurningDotationsBanner success")
                    }
                )
        )
    }

    /**
     * In favorite mode a favorites change alters which restaurants belong in the list, so the data
     * is reloaded; in other modes the held restaurants are only mapped again.
     */
    private fun invalidateRestaurantList() {
        // пересобираем список ресторанов
        Logger.tag("RestaurantsListViewModel").debug("invalidateRestaurantList() called")

        if (isFavoriteMode2()) {
            loadData()
        } else {
            buildAdapter()
        }
    }

    /**
     * flatMapSingle asks for a banner on every auth state emission; the result is only logged, and
     * the list shown is not rebuilt here.
     */
    private fun observeAuthStateChangesForBanners() {
        disposables.add(
            authRepository.observeAuthState()
                // при изменении состояния авторизации перезапрашиваем баннеры
                .flatMapSingle {
                    bannersRepository.loadBanner()
                }
                .ioToMain()
                .subscribeBy(
                    onError = { e ->
                        Logger.tag("RestaurantsListViewModel").error(e, "requestBannerInfo failed")
                    },
                    onNext = { showBanner ->
                        Logger.tag("RestaurantsListViewModel").debug("requestBannerInfo showBanner = %s", showBanner)
                    }
                )
        )
    }

    /**
     * The list is rebuilt only after the repository call succeeds, and analytics is sent only when
     * adding; errors are logged and leave the list as it was.
     */
    private fun manageFavorite(isFavorite: Boolean, restaurantId: Int) {
        Logger.tag("RestaurantsListViewModel")
            .debug("manageFavorite() called with: checked = %s, restaurantId = %s", isFavorite, restaurantId)
        if (!isFavorite) {
            // в избранное
            disposables.add(
                favoriteRepository.addToFavorite(restaurantId)
                    .ioToMain()
                    .subscribeBy(
                        onError = { e ->
                            Logger.tag("RestaurantsListViewModel").error(e, "addToFavorite failed")
                        },
                        onSuccess = {
                            Logger.tag("RestaurantsListViewModel").debug("addToFavorite success")
                            analyticsRepository.addRestaurantToFavoritesFromTeaser(restaurantId)
                            buildAdapter()
                        }
                    )
            )
        } else {
            // из избранного
            disposables.add(
                favoriteRepository.removeFromFavorite(restaurantId)
                    .ioToMain()
                    .subscribeBy(
                        onError = { e ->
                            Logger.tag("RestaurantsListViewModel").error(e, "removeFromFavorite failed")
                        },
                        onSuccess = {
                            Logger.tag("RestaurantsListViewModel").debug("removeFromFavorite success")
                            buildAdapter()
                        }
                    )
            )
        }
    }

    /**
     * Opening the filter screen changes nothing here; any reload comes from the filter stream used
     * in initialLoad.
     */
    fun changeFilters() {
        Logger.tag("RestaurantsListViewModel").debug("changeFilters() called")
        router.navigateTo(
            Screens.filterScreen()
        )
    }

    /**
     * The filter is reset to FilterData.DEFAULT in the repository, not in this view model's state.
     */
    fun clearFilters() {
        Logger.tag("RestaurantsListViewModel").debug("clearFilters() called")

        // сбрасываем фильтр
        filterRepository.setFilter(
            FilterData.DEFAULT
        )

        // This rebuild uses the restaurants already held by restaurantsModel.
        buildAdapter()
    }

    /**
     * Returns null when no response has been loaded yet, when the id is null or when no restaurant
     * has that id.
     */
    private fun findRestaurantById(id: Int?) = restaurantsModel.restaurant
        ?.restaurantList
        ?.find {
            it.restaurantId == id
        }

    /**
     * The state type is also the view state, so this returns it as it is.
     */
    override fun RestaurantsListUiState.toViewState(): RestaurantsListUiState {
        return this
    }

    /**
     * Disposing the load subscription here stops a pending response from touching state after the
     * view model is cleared.
     */
    override fun onCleared() {
        compositeDisposable.dispose()

        super.onCleared()
    }
}
