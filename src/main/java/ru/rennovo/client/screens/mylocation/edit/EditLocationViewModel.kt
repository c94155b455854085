/*
 * Drives a location picker, where the query text from the view decides whether saved addresses or
 * geocoder suggestions are loaded. Results and errors are published as new EditLocationUiState
 * values through uiState. Suggestion requests go through one SerialDisposable, so only the latest
 * query's response can land. Other Rx work is collected in a CompositeDisposable and disposed in
 * onCleared. A saved address is returned at once, while a suggestion is geocoded first and
 * returned only when it has a city and a building. The result goes through the ResultReceiver from
 * the fragment arguments, and then the router exits.
 */
package ru.rennovo.client.screens.mylocation.edit

import android.location.Address
import android.os.Bundle
import android.text.TextUtils
import app.address.UserAddressEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import items.SavedAddressItem
import items.SuggestItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.starksoft.differ.adapter.OnClickListener as DifferClickListener
import logging.Logger
import com.github.terrakok.cicerone.Router as AppRouter
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.data.repositories.StaffAddressRepository
import ru.rennovo.client.helpers.AuthHelper
import ru.rennovo.client.screens.common.map.model.LocationModel
import ru.rennovo.client.screens.mylocation.edit.adapter.EditLocationAdapterDataSource
import ru.rennovo.client.utils.geocoder.AdvancedGeoCoder
import ru.rennovo.client.utils.geocoder.SuggestRepository
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.ioToMain
import ru.starksoft.differ.adapter.viewmodel.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.SerialDisposable
import app.rx.plusAssign

class EditLocationViewModel(
    private val router: AppRouter,
    private val userAddressRepository: StaffAddressRepository,
    private val suggestRepository: SuggestRepository,
    private val advancedGeoCoder: AdvancedGeoCoder,
) : androidx.lifecycle.ViewModel(), DifferClickListener {

    @Arguments
    private lateinit var args: EditLocationFragmentArgs

    /**
     * Single source of UI state; each change goes through update with copy, so untouched fields
     * keep their values.
     */
    private val mutableState = MutableStateFlow(EditLocationUiState())
    private val disposables = CompositeDisposable()
    /**
     * Holds at most one suggest subscription; setting a new one disposes the previous one, and
     * registering it in disposables disposes it with the view model.
     */
    private val suggestRequest = SerialDisposable().also { disposables += it }

    val uiState: StateFlow<EditLocationUiState> = mutableState.asStateFlow()

    /**
     * Runs the empty-query branch at creation, so a logged-in user sees saved addresses before
     * typing anything.
     */
    init {
        onQueryChanged(null)
    }

    fun onQueryChanged(query: CharSequence?) {
        // Drops any in-flight suggest request first, so a late response for an older query cannot
        // overwrite state for this one.
        suggestRequest.set(null)
        val isEmpty = query.isNullOrBlank()
        // Saved addresses are shown only for a logged-in user with a null or blank query; for
        // example "  " counts as empty.
        val showSavedAddresses = AuthRepository.isLoggedIn() && isEmpty
        mutableState.update {
            it.copy(
                progress = true,
                showUserAddresses = showSavedAddresses,
                searchQuery = "",
            )
        }
        // There are three outcomes: logged in with an empty query loads saved addresses, logged
        // out with an empty query clears progress and hides the list, and any other query searches
        // suggestions.
        if (showSavedAddresses) {
            requestSavedAddresses()
        } else if (isEmpty) {
            mutableState.update {
                it.copy(
                    progress = false,
                    showUserAddresses = false,
                )
            }
        } else {
            requestSuggests(query.toString())
        }
    }

    /**
     * Loads saved addresses only when AuthHelper allows it; on success the list replaces
     * addressList, and on failure a fixed error text is set and progress stops.
     */
    private fun requestSavedAddresses() {
        AuthHelper.runIfAuthorized {
            disposables += userAddressRepository
                .fetchAddresses()
                .subscribeBy(
                    onError = { throwable ->
                        Logger.with("EditLocationViewModel")
                            .error(throwable, "requestSavedAddresses failed")
                        mutableState.update {
                            it.copy(
                                progress = false,
                                errorMessage = "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u0430\u0434\u0440\u0435\u0441\u0430",
                            )
                        }
                    },
                    onSuccess = { addresses ->
                        Logger.with("EditLocationViewModel")
                            .debug("requestSavedAddresses: data=%s", addresses)
                        mutableState.update {
                            it.copy(
                                progress = false,
                                showUserAddresses = true,
                                addressList = addresses,
                            )
                        }
                    },
                )
        }
    }

    /**
     * Subscribes on IO and delivers on main; the subscription replaces the one in suggestRequest,
     * so calling this again cancels the previous search.
     */
    private fun requestSuggests(query: String) {
        suggestRequest.set(suggestRepository
            .suggest(query)
            .ioToMain()
            .subscribeBy(
                onError = {
                    mutableState.update {
                        it.copy(
                            progress = false,
                            showUserAddresses = true,
                            errorMessage = "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u0434\u0430\u043d\u043d\u044b\u0435 \u043e\u0442 \u0433\u0435\u043e\u043a\u043e\u0434\u0435\u0440\u0430",
                        )
                    }
                },
                onSuccess = { suggests ->
                    mutableState.update {
                        it.copy(
                            progress = false,
                            showUserAddresses = false,
                            suggestsList = suggests,
                        )
                    }
                },
            ))
    }

    /**
     * Turns the chosen suggestion text into coordinates with the geocoder, called inside
     * fromCallable on the IO side; an empty result list only clears progress.
     */
    private fun requestGeoWithCoordinates(suggest: String) {
        mutableState.update { it.copy(progress = true) }
        disposables += Single.fromCallable { advancedGeoCoder.geocode(suggest) }
            .ioToMain()
            .subscribeBy(
                onError = {
                    mutableState.update { it.copy(progress = false) }
                },
                onSuccess = { list ->
                    mutableState.update { it.copy(progress = false) }
                    list.firstOrNull()?.let { handleGeoResult(suggest, it) }
                },
            )
    }

    /**
     * Returns a result only when the first geocoded address yields a city and a building; for
     * example street "Main" with featureName "Main" gives no building, while featureName "12"
     * gives building "12".
     */
    private fun handleGeoResult(suggest: String, address: Address) {
        val city = address.locality
        val street = address.thoroughfare
        val featureName = address.featureName
        // The feature name only counts as a building when it differs from both street and city
        val building = if (TextUtils.equals(street, featureName) ||
            TextUtils.equals(city, featureName)
        ) {
            null
        } else {
            featureName
        }
        // Incomplete addresses are not sent; the suggest text is written into searchQuery instead.
        if (city.isNullOrBlank() || building.isNullOrBlank()) {
            mutableState.update {
                it.copy(
                    progress = true,
                    searchQuery = suggest,
                )
            }
            return
        }
        sendResult(address.latitude, address.longitude, city, street, building)
    }

    /**
     * Packs the address into a LocationModel under a fixed key and hands it back; both click paths
     * end here.
     */
    private fun sendResult(
        latitude: Double,
        longitude: Double,
        city: String,
        street: String,
        building: String,
    ) {
        val receiver = args.resultReceiver
        val result = Bundle()
        result.putSerializable(
            "extra_address_model",
            LocationModel(latitude, longitude, city, street, building),
        )
        // The receiver comes from the fragment arguments, so args must be bound before any
        // selection; 1 is passed as the result code.
        receiver.send(1, result)
        // Leaves the screen right after sending, so each selection delivers one result.
        router.exit()
    }

    override fun onCleared() {
        // Disposes the saved-address, geocode and suggest subscriptions, so no callback updates
        // state after the view model is gone.
        disposables.dispose()
        super.onCleared()
    }

    override fun onClick(
        position: Int,
        viewModel: ViewModel,
        action: Int,
        extra: Bundle,
    ): Boolean {
        // action is used as an index into OnClickAction entries, so a value outside that range
        // throws IndexOutOfBoundsException.
        when (EditLocationAdapterDataSource.OnClickAction.entries[action]) {
            // The item is cast to SuggestItem; a mismatched item type fails with
            // ClassCastException.
            EditLocationAdapterDataSource.OnClickAction.SELECT_SUGGEST ->
                requestGeoWithCoordinates((viewModel as SuggestItem).text)
            // Saved addresses already carry coordinates and address parts, so they skip geocoding
            // and are returned directly.
            EditLocationAdapterDataSource.OnClickAction.SELECT_SAVED_ADDRESS -> {
                val item = viewModel as SavedAddressItem
                sendResult(
                    latitude = item.latitude,
                    longitude = item.longitude,
                    city = item.city,
                    street = item.street,
                    building = item.building,
                )
            }
        }
        // Every click reports as handled.
        return true
    }

    companion object
}
