/*
 * Builds the restaurant pager screen state: cuisine tabs, the shown delivery address, the filter
 * count and one-off side effects. Auth changes restart the cuisine load, and location changes
 * clear the cached address. Search text is debounced and then pushed to FilterRepository, and
 * filter changes update the count. Every state write copies currentState, and most subscriptions
 * switch to or assert the main thread before writing.
 */
package ru.rennovo.client.screens.restaurant.pager

import address.AddressBuilder
import app.datetime.isSameDay
import event.ConsumableEvent
import filter.FilterRepository
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import mvi.StateViewModel
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.data.repositories.LocationRepository
import ru.rennovo.client.helpers.PaymentLabelHelper
import ru.rennovo.client.screens.restaurant.pager.adapter.CuisinePagerAdapterItem
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.ioToMain
import settings.UserSettingsPreferences
import mainthread.MainThreadChecker

class RestaurantPagerViewModel(
    private val authRepository: AuthRepository,
    private val cuisinesRepository: CuisinesRepository,
    private val myLocationRepository: LocationRepository,
    private val filterRepository: FilterRepository,
    private val userSettingsPreferences: UserSettingsPreferences,
) : StateViewModel<RestaurantPagerUiState, RestaurantPagerUiState>() {

    @Arguments
    private lateinit var args: RestaurantPagerFragmentArgs

    /**
     * Cached formatted location address. Null means updateLocationAddress must rebuild it from the
     * saved location.
     */
    private var currentAddress: String? = null

    private val searchSubject = BehaviorSubject.create<String>()

    init {
        // Progress shows until the first cuisine list arrives in observeCuisines.
        state = RestaurantPagerUiState(progress = true)

        observeCuisines()

        disposables.add(
            myLocationRepository.locationSubject
                .distinctUntilChanged()
                .subscribeBy(onError = {
                    MainThreadChecker.checkOnMainThread()
                    Logger.tag(TAG).error(it, "myLocationRepository failed")
                }) {
                    MainThreadChecker.checkOnMainThread()
                    Logger.tag(TAG).info("myLocationRepository: data=%s", it)

                    // Clearing the cache forces updateLocationAddress to rebuild the address from
                    // the newly saved location.
                    currentAddress = null
                    updateLocationAddress()
                }
        )

        disposables.add(
            searchSubject
                .distinctUntilChanged()
                .debounce(300, TimeUnit.MILLISECONDS)
                .ioToMain()
                .subscribeBy {
                    MainThreadChecker.checkOnMainThread()
                    Logger.tag(TAG).info("searchSubject: query=%s", it)
                    filterRepository.updateSearchQuery(it)
                }
        )

        disposables.add(
            filterRepository.observeFilter()
                .subscribeBy { filterData ->
                    state = currentState.copy(filterCount = filterData.count)
                }
        )
    }

    fun getSearchSubject(): BehaviorSubject<String> {
        return searchSubject
    }

    override fun RestaurantPagerUiState.toViewState(): RestaurantPagerUiState = this

    fun onCuisineClicked(position: Int) {
        // The list comes from the first replayed view state. A missing list or an out-of-range
        // position gives null, which takes the non-supplier branch.
        val cuisinePagerList = viewStates.replayCache
            .firstOrNull()?.cuisinePagerList
        val item = cuisinePagerList?.getOrNull(position)

        if (item != null && item.isSupplier) {
            val userResponse = authRepository.currentUser

            if (userResponse != null) {
                val independentOrder = PaymentLabelHelper.canIndividualOrder(userResponse)

                // Supplier tabs show the user's client address and hide the location button.
                state = 
                    currentState.copy(
                        fullAddress = userResponse.clientAddress,
                        showLocationButton = false,
                    )
                

                // The popup shows at most once per calendar day and only when individual ordering
                // is not allowed. The timestamp is stored before emitting.
                if (!independentOrder && !userSettingsPreferences.getDeliveryAddressPopUpTime().isSameDay()) {
                    userSettingsPreferences.setDeliveryAddressPopUpTime(System.currentTimeMillis())
                    stateChannel.tryEmit(ShowInfoPopup)
                }
            } else {
                Logger.tag(TAG).warn("authRepository.userResponse is null")
            }
        } else {
            // Non-supplier tabs switch back to the location address and show the button.
            updateLocationAddress()
        }
    }

    fun search(query: String) {
        Logger.tag(TAG).info("search() called with: query = %s", query)
        searchSubject.onNext(query)
    }

    /**
     * Rebuilds only when the cache is null. An empty or null street falls back to city, and
     * building is appended after it. For example, an empty street with city and building gives
     * city then building.
     */
    private fun updateLocationAddress() {
        if (currentAddress == null) {
            val locationEntity = myLocationRepository.loadSavedLocation()
            val address = if (locationEntity.street.isNullOrEmpty())
                locationEntity.city
            else
                locationEntity.street
            currentAddress = AddressBuilder.builder()
                .append(address)
                .append(locationEntity.building)
                .build()
        }

        state = 
            currentState.copy(
                fullAddress = currentAddress,
                showLocationButton = true
            )
        
    }

    private fun observeCuisines() {
        // Shared across emissions and starts at 0. It takes the last position whose cuisineId
        // matches args, and keeps its old value when a new list has no match.
        val selectedCuisineIndex = AtomicInteger(0)

        disposables.add(
            authRepository.observeAuthState()
                .doOnNext { authorized ->
                    Logger.tag(TAG).info("observeCuisines: authStateChanges authorized=%s", authorized)
                }
                .toFlowable(BackpressureStrategy.LATEST)
                .distinctUntilChanged()
                .switchMap {
                    cuisinesRepository.requestCuisines()
                }
                .map { cuisineDishEntities ->
                    cuisineDishEntities.mapIndexed { i, dish ->
                        if (::args.isInitialized && dish.cuisineId == args.cuisineId) {
                            selectedCuisineIndex.set(i)
                        }

                        CuisinePagerAdapterItem(
                            cuisineId = dish.cuisineId,
                            title = dish.name,
                            image = dish.imageUrl,
                            isSupplier = dish.isSupplier,
                            isTakeaway = dish.cuisineId == 10002,
                        )
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    Logger.tag(TAG).error(it, "cuisinesRepository.requestCuisines() failed")
                }) {
                    MainThreadChecker.checkOnMainThread()
                    Logger.tag(TAG).info("cuisinesRepository.requestCuisines() success")

                    // Each new list reapplies the location address, which replaces any client
                    // address set by a supplier click.
                    updateLocationAddress()

                    state = 
                        currentState.copy(
                            progress = false,
                            refreshAdapter = ConsumableEvent.create(),
                            cuisinePagerList = it
                        )
                    

                    // Emitted after the state write, it carries the index chosen in the map step.
                    stateChannel.tryEmit(CartTotalItem(selectedCuisineIndex.get()))
                }
        )
    }

    companion object {
        private const val TAG = "RestaurantPagerViewModel"
    }
}
