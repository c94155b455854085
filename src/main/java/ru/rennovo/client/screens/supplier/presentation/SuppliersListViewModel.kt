/*
 * Shows the suppliers available on each of the next seven days, with a clickable day-of-week strip
 * above the list. initialLoad subscribes to location, filter and order-status changes, and each
 * one calls loadData4. loadData4 fetches data through SuppliersRepository, then builds the list
 * for selectedDate and moves to the first or next free date through changeDate. All screen output
 * goes through copies of the shared `state`, and selectedDate is a yyyy-MM-dd string used as the
 * key into the repository's per-day maps. State is written to SavedStateHandle in onCleared and
 * read back in init.
 */
package ru.rennovo.client.screens.supplier.presentation

import android.os.Bundle
import android.text.Html
import androidx.annotation.MainThread
import androidx.lifecycle.SavedStateHandle
import app.cart.ShoppingCartModel
import app.restaurant2.RestaurantsModel
import adapter.ActionHandler
import adapter.AdapterItem
import filter.FilterRepository
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import ru.rennovo.client.data.repositories.LocationRepository
import ru.rennovo.client.model.OrderModel
import ru.rennovo.client.model.dto.restaurant.RestaurantsResponse
import com.github.terrakok.cicerone.Router
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.screens.supplier.data.SuppliersRepository
import ru.rennovo.client.screens.supplier.presentation.adapter.DayOfWeekAdapter
import ru.rennovo.client.screens.supplier.presentation.adapter.SuppliersListAdapter
import ru.rennovo.client.screens.supplier.presentation.adapter.delegates.DayOfWeekAdapterItem
import ru.rennovo.client.screens.supplier.presentation.adapter.delegates.PpBannerAdapterItem
import ru.rennovo.client.screens.supplier.presentation.adapter.delegates.SupplierAdapterItem
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.ioToMain
import ru.rennovo.core.utils.ext.lazyNone
import logging.Logger
import mainthread.MainThreadChecker
import io.reactivex.rxjava3.schedulers.Schedulers
import restaurant.mapper.RestaurantItemMapper
import ui.restaurant.FavoriteRepository
import mvi.StateViewModel

class SuppliersListViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val router: Router,
    private val orderModel: OrderModel,
    private val suppliersRepository: SuppliersRepository,
    private val myLocationRepository: LocationRepository,
    private val shoppingCartModel: ShoppingCartModel,
    private val filterRepository: FilterRepository,
    private val favoriteRepository: FavoriteRepository,
    private val supplierAdapterItemMapper: RestaurantItemMapper,
    private val restaurantsModel: RestaurantsModel,
) : StateViewModel<SuppliersListUiState, SuppliersListUiState>(), ActionHandler<ActionHandler.Action> {

    /**
     * Formats a date as the short weekday name in the default locale; buildDayOfWeekItems
     * uppercases it for the strip label.
     */
    private val weekDayFormat: SimpleDateFormat by lazyNone {
        SimpleDateFormat("EE", Locale.getDefault())
    }
    /**
     * Produces the yyyy-MM-dd key used for selectedDate, the repository's restaurant map and
     * comparisons against order dates.
     */
    private val yearMonthDayFormat: SimpleDateFormat by lazyNone {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }
    /**
     * Fixed when the view model is built, so it can differ from todayDate, which is recomputed on
     * every read. Property initializers run in declaration order, so the two format delegates
     * above must stay above this line.
     */
    private val today = formatDate(Date())
    private var selectedDate = today

    /**
     * This is read by loadData4, buildRestaurantItems and openSupplier, so it must be assigned
     * before any of them runs or the lateinit access throws.
     */
    @Arguments
    lateinit var args: SuppliersListFragmentArgs

    /**
     * A state saved by onCleared wins over the default, so a restored screen does not start in the
     * loading state.
     */
    init {
        val savedUiState = savedStateHandle.get<SuppliersListUiState>(SAVED_STATE_KEY)
        Logger.withTag("SuppliersListViewModel").d("init savedUiState = %s", savedUiState)
        if (savedUiState != null) {
            state = savedUiState
        } else {
            state = SuppliersListUiState(loading = true)
        }
        Logger.withTag("SuppliersListViewModel").d("init called $this")
    }

    val restoresState: Boolean = true

    /**
     * Maps Calendar.DAY_OF_WEEK to a lowercase Russian day name; any value outside the seven
     * constants falls back to Sunday's name.
     */
    fun dayName(calendar: Calendar): String =
        when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "воскресенье"
            Calendar.MONDAY -> "понедельник"
            Calendar.TUESDAY -> "вторник"
            Calendar.WEDNESDAY -> "среду"
            Calendar.THURSDAY -> "четверг"
            Calendar.FRIDAY -> "пятницу"
            Calendar.SATURDAY -> "субботу"
            else -> "воскресенье"
        }

    /**
     * Returns the current moment moved forward by countLeadingEmptyDays(). For example, if today
     * and tomorrow both have empty supplier lists, the result is two days ahead.
     */
    fun availableCalendar(nextTime: String?): Calendar =
        Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, countLeadingEmptyDays())
        }

    // Next day after the selected one without an order, or null once a whole week has been passed
    private val nextAvailableCalendar: Calendar?
        get() {
            // Starts at midnight of selectedDate and steps forward by whole days of milliseconds.
            // Example: today is Monday and Monday is selected; Tuesday has an order and Wednesday
            // has none, so Wednesday is returned. The weekday check runs before the order check,
            // so returning to today's weekday gives null even if that day is free.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = selectedDateMillis

            val todayCalendar = Calendar.getInstance()
            todayCalendar.add(Calendar.DAY_OF_YEAR, 0)
            val todayDayOfWeek = todayCalendar[Calendar.DAY_OF_WEEK]

            var dayOfWeek: Int

            do {
                calendar.timeInMillis += ONE_DAY_MILLIS
                dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
                val nextTime = yearMonthDayFormat.format(calendar.timeInMillis)
                if (todayDayOfWeek == dayOfWeek) {
                    return null
                }
            } while (hasOrderOnDate(nextTime))

            return calendar
        }

    /**
     * Midnight of selectedDate in the default time zone; if parsing fails it falls back to the
     * current time.
     */
    private val selectedDateMillis: Long
        get() {
            try {
                return yearMonthDayFormat.parse(selectedDate)?.time ?: 0L
            } catch (e: ParseException) {
                e.printStackTrace()
                return System.currentTimeMillis()
            }
        }

    /**
     * Today plus the run of leading empty days. With empty lists at offsets 0 and 1 and suppliers
     * at offset 2, this is the date two days ahead. If the map has no entry for today, it is
     * today.
     */
    private val firstAvailableDate: String
        get() {
            val calendar = Calendar.getInstance()
            val countEmptyDays = countLeadingEmptyDays()
            calendar.add(Calendar.DAY_OF_MONTH, countEmptyDays)
            return yearMonthDayFormat.format(calendar.time)
        }

    private val todayDate: String
        get() = formatDate(Calendar.getInstance().time)

    /**
     * Each subscription is added to `disposables`, and any emission triggers a full reload. Errors
     * are only logged, and they end that subscription.
     */
    fun initialLoad() {
        Logger.withTag("SuppliersListViewModel").d("initialLoad() called")
        MainThreadChecker.checkOnMainThread()
        disposables.add(
            myLocationRepository.locationSubject
                .ioToMain()
                .subscribeBy(
                    onError = {
                        Logger.withTag("SuppliersListViewModel").e(it, "locationSubject failed")
                    },
                    onNext = { locationEntity ->
                        Logger.withTag("SuppliersListViewModel").d("locationSubject: locationEntity=%s", locationEntity)
                        loadData4()
                    }
                )
        )
        // skip(1) drops the first emission, so only later filter changes reload the data.
        disposables.add(
            filterRepository.observeFilter()
                .skip(1L)
                .subscribeBy(
                    onError = {
                        Logger.withTag("SuppliersListViewModel").e(it, "observeFilter failed")
                    },
                    onNext = { filterData ->
                        Logger.withTag("SuppliersListViewModel").d("observeFilter: filterData=%s", filterData)
                        loadData4()
                    }
                )
        )
        disposables.add(
            orderModel.statusSubject
                .ioToMain()
                .subscribeBy(
                    onError = {
                        Logger.withTag("SuppliersListViewModel").e(it, "orderSubject failed")
                    },
                    onNext = { orderInfo ->
                        Logger.withTag("SuppliersListViewModel").d("orderSubject orderInfo = %s", orderInfo)
                        loadData4()
                    }
                )
        )
    }

    /**
     * The day strip is disabled while the request runs and re-enabled only on success. On failure
     * the strip stays disabled and only `loading` is cleared.
     */
    @MainThread
    fun loadData4() {
        Logger.withTag("SuppliersListViewModel").d("loadData() called")
        MainThreadChecker.checkOnMainThread()
        state = state.copy(loading = true)
        buildDayOfWeekItems(true)
        // On success the list is first built for the still-current selectedDate. Then the strip is
        // rebuilt enabled, and a date is chosen, which calls changeDate and rebuilds both again.
        val subscription = suppliersRepository.loadCuisines(
            myLocationRepository.loadSavedLocation(),
            filterRepository.getFilter(),
            args.cuisineId,
            consumer = {
                Logger.withTag("SuppliersListViewModel").d("success: dataHolder=%s", it)
                buildRestaurantItems(it.restaurantsResponseMap)
                buildDayOfWeekItems(false)
                if (args.isSwitchToNextDate) {
                    // This branch steps past days that already have orders; the else branch picks
                    // the first day with suppliers.
                    selectNextAvailableDate()
                } else {
                    selectFirstAvailableDate()
                }
                state = state.copy(loading = false)
            },
            throwableConsumer = {
                Logger.withTag("SuppliersListViewModel").e(it, "requestSuppliersRx failed")
                state = state.copy(loading = false)
            },
        )
        disposables.add(subscription)
    }

    /**
     * Builds exactly seven items, starting today (offset 0). An item is selected only when its
     * yyyy-MM-dd string equals selectedDate, and `enabled` is the same for every item.
     */
    private fun buildDayOfWeekItems(disableAll: Boolean) {
        Logger.withTag("SuppliersListViewModel").d("buildDayOfWeekAdapterData() called with: disableAll = %s", disableAll)
        val dayOfWeekAdapterItems = mutableListOf<DayOfWeekAdapterItem>()
        for (i in 0 until 7) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, i)
            val formatDate = formatDate(calendar.time)
            var weekDay = weekDayFormat.format(calendar.time)
            weekDay = weekDay.uppercase()
            val selected = selectedDate == formatDate
            val hasOrderOnDate = hasOrderOnDate(formatDate)
            val enabled = !disableAll
            // Days that already have an order are underlined
            weekDay = if (hasOrderOnDate) "<u>$weekDay</u>" else weekDay
            val orderDate = yearMonthDayFormat.format(calendar.time)
            // The label is parsed as HTML so that the <u> tags added above render as underlining.
            val item = DayOfWeekAdapterItem(
                Html.fromHtml(weekDay),
                orderDate,
                enabled,
                selected
            )
            dayOfWeekAdapterItems.add(item)
        }
        state = state.copy(dayOfWeekViewModels = dayOfWeekAdapterItems)
    }

    /**
     * If the map has no entry for selectedDate, the method returns without touching state, so the
     * previous list stays. The destructuring reads the response's first component as the
     * restaurant list.
     */
    private fun buildRestaurantItems(restaurantsResponseMap: Map<String, RestaurantsResponse>) {
        val suppliersListAdapterData = mutableListOf<AdapterItem>()
        val restaurantsResponse = restaurantsResponseMap.get(selectedDate) ?: return
        val (restaurantList) = restaurantsResponse
        val firstAvailableDate = firstAvailableDate
        val todayDate = todayDate
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        // The banner is added first, so it sits at the top of the list for that one cuisine.
        if (args.cuisineId == PP_CUISINE_ID) {
            suppliersListAdapterData.add(PpBannerAdapterItem)
        }

        restaurantList.forEach {
            // The closing-hour filter applies only when the first available date is today. It
            // applies only while today is the selected date. Example: at 14:xx, a restaurant with
            // lastOrderTime 15 is shown and one with 14 is hidden.
            if (todayDate == firstAvailableDate && selectedDate == todayDate) {
                // lastOrderTime is compared with the hour of day (0–23) as an exclusive upper
                // bound.
                if (currentHour < it.lastOrderTime) {
                    suppliersListAdapterData.add(supplierAdapterItemMapper.toItem(it))
                }
            } else {
                suppliersListAdapterData.add(supplierAdapterItemMapper.toItem(it))
            }
        }
        state = state.copy(suppliersListAdapterData = suppliersListAdapterData)
    }

    /**
     * True only when the date has a response entry and its restaurant list is non-empty.
     */
    private fun hasRestaurants(selectDate: String): Boolean {
        val restaurantsResponse = suppliersRepository.restaurants.get(selectDate)
        return restaurantsResponse != null && restaurantsResponse.restaurantList.isNotEmpty()
    }

    /**
     * Every date change clears all local carts on the IO scheduler. The Completable result is not
     * watched beyond the disposable.
     */
    private fun changeDate(newDate: String) {
        Logger.withTag("SuppliersListViewModel").d("changeState() called with: newDate = %s", newDate)
        MainThreadChecker.checkOnMainThread()

        selectedDate = newDate
        // The strip is disabled only while the repository holds no restaurant data at all.
        buildDayOfWeekItems(suppliersRepository.restaurants.isEmpty())

        disposables.add(
            shoppingCartModel.clearAllCartsLocal()
                .subscribeOn(Schedulers.io())
                .subscribeBy()
        )

        // Both branches end the same way: when the date has restaurants, the list is rebuilt and
        // the stub is hidden. When it has none, the stub is shown and the previous list stays in
        // state.
        if (hasOrderOnDate(newDate)) {
            val hasRestaurants = hasRestaurants(newDate)
            if (hasRestaurants) {
                buildRestaurantItems(suppliersRepository.restaurants)
            }
            state = state.copy(showCantOrderStub = !hasRestaurants)
        } else {
            if (!hasRestaurants(newDate)) {
                state = state.copy(showCantOrderStub = true)
            } else {
                state = state.copy(showCantOrderStub = false)
                buildRestaurantItems(suppliersRepository.restaurants)
            }
        }
    }

    private fun formatDate(date: Date): String {
        return yearMonthDayFormat.format(date)
    }

    /**
     * Counts consecutive days from offset 0 whose response exists but is empty. It stops at the
     * first missing key or non-empty list, so the result is between 0 and 7.
     */
    private fun countLeadingEmptyDays(): Int {
        val restaurants = suppliersRepository.restaurants
        var emptyDays = 0
        for (i in 0..6) {
            val formatDate = suppliersRepository.formatDateOffset(i)
            val restaurantsResponse = restaurants.get(formatDate) ?: break
            if (restaurantsResponse.restaurantList.isNotEmpty()) {
                break
            }
            ++emptyDays
        }
        return emptyDays
    }

    /**
     * Если уже есть заказ, мы не можем выбрать другого поставщика
     */
    private fun hasOrderForSupplierOnDate(supplierId: Int, date: String): Boolean {
        // Only the first restaurant of each order is compared. The result is true when an order
        // with exactly this dateMenu string names this supplier.
        val ordersResponse = suppliersRepository.cache.ordersObedResponse

        ordersResponse?.orderObedTypeList?.let { list ->
            list.forEach {
                val restaurants = it.restaurants
                val restaurant = restaurants.firstOrNull()?.restaurant
                val restaurantId = restaurant?.restaurantId

                if (date == it.dateMenu
                    && restaurantId != null
                    && supplierId == restaurantId
                ) return true
            }
        }
        return false
    }

    /**
     * True when any cached order's dateMenu equals the date exactly as a string; a missing cache
     * or order list gives false.
     */
    private fun hasOrderOnDate(date: String): Boolean {
        val cache = suppliersRepository.cache
        val ordersResponse = cache.ordersObedResponse
        ordersResponse?.orderObedTypeList?.let { orderObedTypeList ->
            orderObedTypeList.forEach { orderObedType ->
                if (date == orderObedType.dateMenu) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * `checked` is the current favorite flag: false adds the restaurant and true removes it. On
     * success the list is rebuilt from restaurantsModel's cache rather than from
     * suppliersRepository; failures are only logged.
     */
    @MainThread
    private fun toggleFavorite(checked: Boolean, restaurantId: Int) {
        Logger.withTag("SuppliersListViewModel").d("manageFavorite() called with: checked = %s, restaurantId = %s", checked, restaurantId)
        if (!checked) {
            disposables.add(
                favoriteRepository.addToFavorite(restaurantId)
                    .ioToMain()
                    .subscribeBy(
                        onError = {
                            Logger.withTag("SuppliersListViewModel").e(it, "addToFavorite failed")
                        },
                        onSuccess = {
                            Logger.withTag("SuppliersListViewModel").d("addToFavorite success")
                            buildRestaurantItems(restaurantsModel.cache.restaurantsResponseMap)
                        }
                    )
            )
        } else {
            disposables.add(
                favoriteRepository.removeFromFavorite(restaurantId)
                    .ioToMain()
                    .subscribeBy(
                        onError = {
                            Logger.withTag("SuppliersListViewModel").e(it, "removeFromFavorite failed")
                        },
                        onSuccess = {
                            Logger.withTag("SuppliersListViewModel").d("removeFromFavorite success")
                            buildRestaurantItems(restaurantsModel.cache.restaurantsResponseMap)
                        }
                    )
            )
        }
    }

    /**
     * Whether to add or remove is decided by the favorite flag stored on the item.
     */
    private fun onFavoriteClicked(data: SupplierAdapterItem) {
        toggleFavorite(data.favorite, data.id)
    }

    /**
     * Navigation is skipped when an order for this supplier already exists on the selected date.
     */
    private fun openSupplier(supplierAdapterItem: SupplierAdapterItem) {
        if (!hasOrderForSupplierOnDate(supplierAdapterItem.id, selectedDate)) {
            router.navigateTo(
                Screens.restaurantMenuScreen(
                    supplierAdapterItem.restaurant,
                    args.cuisineId,
                    selectedDate,
                    true,
                    selectedDateMillis,
                    0
                )
            )
        }
    }

    /**
     * The UI state is passed to the view unchanged.
     */
    override fun SuppliersListUiState.toViewState(): SuppliersListUiState = this

    fun selectFirstAvailableDate() =
        changeDate(firstAvailableDate)

    /**
     * If nextAvailableCalendar is null, it falls back to `today` as captured at construction.
     */
    private fun selectNextAvailableDate() {
        val nextAvailableCalendar = nextAvailableCalendar
        nextAvailableCalendar?.let {
            changeDate(formatDate(it.time))
        } ?: changeDate(today)
    }

    /**
     * Saving here lets a view model built later with the same SavedStateHandle restore this state
     * in init.
     */
    override fun onCleared() {
        savedStateHandle[SAVED_STATE_KEY] = state
        Logger.withTag("SuppliersListViewModel").d("onCleared() called ${this@SuppliersListViewModel}")
        super.onCleared()
    }

    /**
     * Actions are matched by reference identity. Supplier actions cast the item to
     * SupplierAdapterItem, and a day click throws if the extra lacks "stringValue".
     */
    override fun onAction(adapterItem: AdapterItem, action: ActionHandler.Action, extra: Bundle?) {
        Logger.withTag("SuppliersListViewModel").d("onAdapterItemClicked() called with: adapterItem = %s, action = %s, extra = %s", adapterItem, action, extra)
        if (action === DayOfWeekAdapter.AdapterAction.ACTION_CLICK_ON_DAY) {
            changeDate(requireNotNull(extra?.getString("stringValue")))
        } else if (action === SuppliersListAdapter.AdapterAction.ACTION_OPEN_SUPPLIER) {
            openSupplier(adapterItem as SupplierAdapterItem)
        } else if (action === SuppliersListAdapter.AdapterAction.ACTION_FAVORITE) {
            extra?.getBoolean("isFavorite")
            onFavoriteClicked(adapterItem as SupplierAdapterItem)
        }
    }

    companion object {
        private const val SAVED_STATE_KEY = "state"
        private const val PP_CUISINE_ID = 10001
        /**
         * 86,400,000 ms; nextAvailableCalendar adds it to the raw timestamp rather than adding a
         * calendar day.
         */
        private val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1L)
    }
}
