/*
 * Loads a restaurant or supplier menu, flattens it into category and dish adapter items, and
 * publishes the result as a single RestaurantMenuUiState together with header texts, the favorite
 * flag and a cart summary. loadData chooses the route. Group orders load by restaurant id or by
 * order hash. Other entries take the restaurant from the arguments, and entryMode then picks the
 * supplier or the restaurant request. Every successful load runs applyMenus and then
 * observeShoppingCart, which rebuilds the list on each cart emission. Errors, scrolling and
 * selection go out through stateChannel, adapter actions go to MenuDishManager, and onCleared
 * resets the shared menu holders.
 */
package ru.rennovo.client.screens.restaurant.menu

import timber.log.Timber
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.rx.plusAssign
import mainthread.MainThreadChecker.checkOnMainThread
import mvi.StateViewModel
import adapter.ActionHandler
import adapter.AdapterItem
import app.cart.ShoppingCartModel
import app.analytics2.AnalyticsTracker
import ui.restaurant.FavoriteRepository
import ui.restaurant.CartSummaryBuilder
import ui.restaurant.getDeliveryPriceText
import ui.restaurant.getFormattedRating
import ui.restaurant.getMinSumText
import com.github.terrakok.cicerone.Router
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import ru.rennovo.client.R
import ru.rennovo.client.helpers.AuthHelper
import ru.rennovo.client.model.GroupOrderModel2
import ru.rennovo.client.model.RestaurantMenuModel
import ru.rennovo.client.model.enums.Plurals
import ru.rennovo.client.model.dto.restaurant.Restaurant
import ru.rennovo.client.model.dto.menu.Menu
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.data.repositories.SupplierMenuRepository
import ru.rennovo.client.data.repositories.LocationRepository
import ru.rennovo.client.extensions.toErrorComplex
import ru.rennovo.client.network.dto.error.ErrorComplex
import ru.rennovo.client.screens.restaurant.comments.CommentsSheetFragment
import ru.rennovo.client.screens.restaurant.common.MenuDishManager
import ru.rennovo.client.screens.restaurant.common.adapter.RestaurantMenuAdapter
import ru.rennovo.client.screens.restaurant.common.adapter.delegates.MenuCategoryAdapterItem
import ru.rennovo.client.screens.restaurant.common.adapter.delegates.MenuDishAdapterItem
import ru.rennovo.client.screens.restaurant.dish.details.etc.DishPriceCalculator
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.ioToMain
import ru.rennovo.core.utils.ext.capitalize
import ru.rennovo.core.utils.ext.formatCurrency

/**
 * The same RestaurantMenuUiState type serves as both state and view state, because toViewState
 * returns the state unchanged.
 */
class RestaurantMenuViewModel(
    private val context: Context,
    private val router: Router,
    private val dishDataMapper: DishPriceCalculator,
    private val groupOrderModel2: GroupOrderModel2,
    private val authHelper: AuthHelper,
    private val shoppingCartModelV2: ShoppingCartModel,
    private val restaurantMenuModel: RestaurantMenuModel,
    private val supplierMenuRepository: SupplierMenuRepository,
    private val myLocationRepository: LocationRepository,
    private val favoriteRepository: FavoriteRepository,
    private val analyticsRepository: AnalyticsTracker,
    private val shoppingCartSharedDataMapper: CartSummaryBuilder
) : StateViewModel<RestaurantMenuUiState, RestaurantMenuUiState>(), ActionHandler<RestaurantMenuAdapter.AdapterAction> {
    /**
     * Holds the group order id, taken from args.groupOrderId or from the orderId returned by the
     * hash lookup. It is passed as the last argument of loadRestaurantMenu and to the cart and
     * search screens. It is not the same as args.cuisineId, which goes into entryMode.
     */
    private var cuisineId = 0
    /**
     * Shared by scrollToCategory and selectCategory, so repeating the last name through either
     * method is ignored.
     */
    private var selectedCategory: String? = null
    private var groupOrder = false
    /**
     * Null until loadData copies it from the arguments, or until a group order response builds it.
     * Several methods return early on null, while others use !! and fail.
     */
    private var restaurant: Restaurant? = null
    /**
     * Copied from args.cuisineId. The values 10000 and 10001 route loadMenu to
     * requestSupplierMenu, 10002 makes isSpecialEntry true, and any other value loads the
     * restaurant menu.
     */
    private var entryMode = 0

    /**
     * lateinit, so reading it before it is bound throws. The isSupplier lambda below reads it
     * lazily, which lets MenuDishManager be built in the initializer.
     */
    @Arguments
    private lateinit var args: RestaurantMenuFragmentArgs

    /**
     * Kept apart from disposables so the cart subscription can be cleared and replaced without
     * cancelling menu requests. It is disposed in onCleared.
     */
    private val shoppingCartDisposables = CompositeDisposable()
    /**
     * mutableSetOf keeps insertion order. A menu name that appears twice yields one category chip,
     * and both headers get the index of its first position.
     */
    private val categoryNames: MutableSet<String> = mutableSetOf<String>()

    /**
     * Errors from dish actions become ErrorMessageEffect, and any other effect object is forwarded
     * to stateChannel unchanged.
     */
    private val menuDishManager = MenuDishManager(
        onError = { message -> stateChannel.tryEmit(ErrorMessageEffect(message)) },
        effectReceiver = { `object` -> stateChannel.tryEmit(`object`) },
        isSupplier = { args.isSupplier },
        restaurantMenuModel = restaurantMenuModel,
        dishDataMapper = dishDataMapper,
        shoppingCartModel = shoppingCartModelV2,
        supplierMenuRepository = supplierMenuRepository,
        analyticsRepository = analyticsRepository
    )

    /**
     * Starts in loading so the screen shows progress before loadData runs.
     */
    init {
        state = RestaurantMenuUiState(loading = true)
    }

    /**
     * Reads from the shared menu holders, so it stays 0 until a menu has been stored there.
     * Callers treat 0 as not ready yet.
     */
    private val realRestaurantId: Int
        get() {
            if (args.isSupplier) {
                return supplierMenuRepository.supplierMenu.idSupplier
            } else {
                return restaurantMenuModel.getRestaurantMenu().restaurantId
            }
        }

    /**
     * When loadData calls this right after starting an async request, the id may still be 0 and
     * the call returns. The load callbacks then call it again once the menu is stored.
     */
    private fun observeShoppingCart() {
        Timber.tag("RestaurantMenuViewModel").d("observeShoppingCart() called")
        if (realRestaurantId == 0) {
            Timber.tag("RestaurantMenuViewModel").e("observeShoppingCart failed, realRestaurantId == 0")
            return
        }
        Timber.tag("RestaurantMenuViewModel").d("observeShoppingCart: got normal realRestaurantId: %s", realRestaurantId)
        // Clearing first keeps only one cart subscription alive, since this runs after every load
        // and on every refreshScreen.
        shoppingCartDisposables.clear()
        // Each cart emission rebuilds the whole list, so the dish counts from menuDishManager
        // follow the cart. checkOnMainThread asserts that ioToMain delivered on the main thread.
        shoppingCartDisposables.plusAssign(shoppingCartModelV2.observeDishes(realRestaurantId).ioToMain().subscribeBy(
            onError = { error: Throwable ->
                Timber.tag("RestaurantMenuViewModel").e(error, "observeShoppingCartDishes failed")
            },
            onNext = {
                Timber.tag("RestaurantMenuViewModel").d("observeShoppingCartDishes success")
                checkOnMainThread()
                if (args.isSupplier) {
                    applyMenus(supplierMenuRepository.supplierMenu.menus.menuList)
                } else {
                    applyMenus(restaurantMenuModel.getMenuList())
                }
                updateShoppingCart()
            }
        ))
    }

    /**
     * Refreshes the header and cart summary first, then builds the items. For example, menus Soups
     * (2 dishes) and Salads (1 dish) give Category(0, Soups), Dish, Dish, Category(1, Salads),
     * Dish, with categories [Soups, Salads] and loading turned off.
     */
    private fun applyMenus(data: List<Menu>) {
        checkOnMainThread()
        updateHeader()
        updateShoppingCart()
        val menuItems = ArrayList<AdapterItem>()
        // closedPanelText is written only when the restaurant is closed, and is otherwise left as
        // it was in state.
        if (restaurant != null && restaurant!!.isClosed()) {
            state = state.copy(closedPanelText = Restaurant.Util.getTodayScheduleIfCloseString(context, restaurant?.schedule))
        }
        // Cleared on each call so repeated rebuilds triggered by the cart do not keep category
        // names from an earlier menu.
        categoryNames.clear()
        for (menu in data) {
            val name: String = menu.name
            categoryNames.add(name)
            menuItems.add(MenuCategoryAdapterItem(categoryNames.indexOf(name), name))
            for (dish in menu.dishes.dishList) {
                val dishId: Int = dish.dishId
                val title: String = dish.name
                val price: String = dish.price.formatCurrency()
                val oldPrice: String? = dish.oldPrice?.formatCurrency()

                val image: String? = dish.image
                // The count comes from the cart through menuDishManager, which is why cart
                // emissions trigger a rebuild.
                val dishCount: String = menuDishManager.getDishCount(dish.dishId)
                menuItems.add(MenuDishAdapterItem(dishId, title, price, oldPrice, name, image, dishCount, ""))
            }
        }
        val categories: List<String> = categoryNames.toList()
        state = state.copy(loading = false, categories = categories, adapterData = menuItems)
    }

    /**
     * checked is the current favorite flag: false adds the restaurant and true removes it. Only
     * success flips isFavorite through updateMenu, and only an add is tracked. Failures are logged
     * and leave the state unchanged.
     */
    private fun onFavoriteMenuItemClickedInternal(checked: Boolean, restaurantId: Int) {
        Timber.tag("RestaurantMenuViewModel").d("favorite() called with: checked = %s, restaurantId = %s", checked, restaurantId)
        // An id of 0 means no restaurant is known yet, so no request is made.
        if (restaurantId == 0) {
            Timber.tag("RestaurantMenuViewModel").d("favorite: restaurantId == 0")
            return
        }
        if (!checked) disposables.add(favoriteRepository.addToFavorite(restaurantId).ioToMain()
            .subscribeBy(
                onError = { error -> Timber.tag("RestaurantMenuViewModel").e(error, "addToFavorite failed") },
                onSuccess = {
                    Timber.tag("RestaurantMenuViewModel").d("addToFavorite success $it")
                    updateMenu(true)
                    analyticsRepository.addRestaurantToFavoritesFromCard(restaurantId)
                })) else disposables.add(favoriteRepository.removeFromFavorite(restaurantId).ioToMain()
            .subscribeBy(
                onError = { error -> Timber.tag("RestaurantMenuViewModel").e(error, "removeFromFavorite failed") },
                onSuccess = {
                    Timber.tag("RestaurantMenuViewModel").d("removeFromFavorite success $it")
                    updateMenu(false)
                })
        )
    }

    /**
     * With no restaurant the title falls back to a fixed text. The subtitle uses label_no_comments
     * for a null or 0 feedback count, and the REVIEWS plural otherwise, for example with a count
     * of 12.
     */
    private fun updateHeader() {
        val restaurant: Restaurant? = this.restaurant
        val toolbarTitle: String? = if (restaurant == null) "Ресторан" else restaurant.name
        val countFeedback: Int? = this.restaurant?.countFeedback
        val toolbarSubTitle: String
        if (countFeedback == null || countFeedback == 0) toolbarSubTitle = context.getString(R.string.label_no_comments) else toolbarSubTitle = Plurals.REVIEWS.formatWithCount(context, countFeedback)!!
        val ratingText: String? = this.restaurant.getFormattedRating()
        val minSumText: String? = this.restaurant.getMinSumText(context)
        val deliveryText: String? = this.restaurant.getDeliveryPriceText()
        val purchaseObedVisibel: Boolean = this.restaurant?.isObedPaymentAvailable() ?: false
        // The favorite flag is read from restaurantMenuModel even on the supplier path, and each
        // header refresh also emits UpdateMenu.
        updateMenu(restaurantMenuModel.getRestaurantMenu().isFavorite)
        state = state.copy(rating = ratingText, toolbarTitle = toolbarTitle.orEmpty(), toolbarSubTitle = toolbarSubTitle, paymentObedVisible = purchaseObedVisibel, chipDeliveryPrice = deliveryText, chipMinOrderSum = minSumText)
    }

    /**
     * Requires restaurant to be set already. loadData assigns it before calling this.
     */
    private fun loadMenu() {
        // entry modes 10001 and 10000 open the supplier menu
        if (entryMode == 10001 ||
            entryMode == 10000
        ) {
            requestSupplierMenu()
        } else {
            requestRestaurantMenu(restaurant!!.restaurantId, entryMode)
        }
    }

    /**
     * A failed lookup shows the error and closes the screen through router.exit.
     */
    private fun requestOrderByHash(hash: String) {
        disposables.add(groupOrderModel2.getGroupOrderByHash(hash).ioToMain().subscribeBy(
            onError = { error ->
                val errorComplex: ErrorComplex = error.toErrorComplex()
                Timber.tag("RestaurantMenuViewModel").d("onError() called with: error = [$errorComplex]")
                stateChannel.tryEmit(ErrorMessageEffect(errorComplex.message))
                router.exit()
            },
            onSuccess = { result ->
                Timber.tag("RestaurantMenuViewModel").d("onSuccess() called with: result = %s", result)
                this.cuisineId = result.orderId
                val restaurantId: Int = result.restaurantId
                requestRestaurantMenu(restaurantId, 0)
            }
        ))
    }

    /**
     * Загружает список тарелок для ресторана
     *
     * @param restaurantId ресторан, для которого нужно загрузить тарелки
     */
    private fun requestRestaurantMenu(restaurantId: Int, cuisineId: Int) {
        val location = myLocationRepository.loadSavedLocation()
        val observable = restaurantMenuModel.loadRestaurantMenu(location, restaurantId, cuisineId, this.cuisineId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(observable.subscribeBy(
            onError = { error ->
                Timber.tag("RestaurantMenuViewModel").e(error, "requestRestaurantMenu: failed")
                stateChannel.tryEmit(ErrorMessageEffect(context.getString(R.string.label_error_restaurant_menu)))
                router.exit()
            },
            onNext = { response ->
                if (isGroupOrder()) {
                    // Group orders carry no restaurant in the arguments, so one is assembled from
                    // the menu response, and its large image becomes the app bar image.
                    this.restaurant =
                        Restaurant(
                            name = response.restaurantName,
                            restaurantId = response.restaurantId,
                            image = response.image,
                            imageBig = response.imageBig,
                            minSum = response.minSum,
                            deliveryPrice = response.deliveryPrice,
                            deliveryAvgTimeText = response.deliveryAvgTimeText,
                            paymentMethods = response.paymentMethods
                        )
                    val restaurant1: Restaurant? = getRestaurant()
                    requireNotNull(restaurant1)
                    state = 
                        state.copy(
                            appBarImage = restaurant1.imageBig
                        )
                    
                }
                applyMenus(restaurantMenuModel.getMenuList())
                observeShoppingCart()
            }))
    }

    private fun requestSupplierMenu() {
        val location = myLocationRepository.loadSavedLocation()
        // The restaurant id comes from args.restaurant and the date from the arguments. Unlike the
        // restaurant path, the list is taken straight from the response.
        val observable = supplierMenuRepository.loadSupplierMenu(location, restaurant!!.restaurantId, args.getFormattedDate())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(observable.subscribeBy(
            onError = { error ->
                Timber.tag("RestaurantMenuViewModel").e(error, "requestSupplierMenu failed")
                stateChannel.tryEmit(ErrorMessageEffect(context.getString(R.string.label_error_supplier_menu)))
                router.exit()
            },
            onNext = { response ->
                applyMenus(response.menus.menuList)
                observeShoppingCart()
            }
        ))
    }

    /**
     * Sets the flag and emits UpdateMenu as a separate signal, in addition to the state change.
     */
    private fun updateMenu(isFavorite: Boolean) {
        Timber.tag("RestaurantMenuViewModel").d("updateMenu() called with: isFavorite = %s", isFavorite)
        state = state.copy(isFavorite = isFavorite)
        stateChannel.tryEmit(UpdateMenu)
    }

    /**
     * A summary needs both a restaurant and a loaded id. Until both are present, the previous
     * shoppingCartSharedData stays in state.
     */
    private fun updateShoppingCart() {
        Timber.tag("RestaurantMenuViewModel").d("updateShoppingCart() called")
        if (restaurant == null) {
            return
        }
        if (realRestaurantId == 0) {
            return
        }
        val data = shoppingCartSharedDataMapper.buildSummary(
            requireNotNull(restaurant), realRestaurantId
        )
        state = state.copy(shoppingCartSharedData = data)
    }

    /**
     * Inviting colleagues requires an existing cart, while a plain checkout navigates even when
     * the cart is empty. The call returns silently if no restaurant is known.
     */
    fun checkout(openInviteColleagues: Boolean) {
        Timber.tag("RestaurantMenuViewModel").d("checkout() called with: openInviteColleagues = %s", openInviteColleagues)
        if (restaurant == null) {
            Timber.tag("RestaurantMenuViewModel").e("checkout: restaurantType is null")
            return
        }
        val hasCart = shoppingCartModelV2.hasCart(realRestaurantId)
        if (openInviteColleagues && !hasCart) {
            stateChannel.tryEmit(ErrorMessageEffect(context.getString(R.string.label_order_empty)))
            return
        }

        router.navigateTo(Screens.shoppingCartScreen(
            restaurant!!,
            openInviteColleagues,
            cuisineId,
            args.isSupplier,
            isSpecialEntry,
            args.getFormattedDate(),
            args.orderDate,
            realRestaurantId,
            args.isMyGroupOrder,
            args.supplierOrderId
        ))
    }

    fun getRestaurant(): Restaurant? {
        return restaurant
    }

    /**
     * The favorite toggle is hidden for supplier menus. The cart subscription is rebuilt if an id
     * is available.
     */
    fun refreshScreen() {
        state = state.copy(isFavoriteVisible = !args.isSupplier)
        observeShoppingCart()
        updateShoppingCart()
    }


    fun isGroupOrder(): Boolean {
        return groupOrder
    }

    val isSpecialEntry: Boolean
        get() = entryMode == 10002

    /**
     * A non-blank hash or a positive groupOrderId marks a group order. For example, groupOrderId 7
     * with restaurantId 0 and a hash sets cuisineId to 7, and the hash lookup then overwrites it.
     * With restaurantId 0 and a blank hash, the call throws IllegalStateException.
     */
    fun loadData() {
        groupOrder = args.groupOrderId > 0 || args.orderHash.isNotBlank()
        state = state.copy(loading = true)
        if (groupOrder) {
            val restaurantId = args.restaurantId
            this.cuisineId = args.groupOrderId
            if (restaurantId > 0) {
                requestRestaurantMenu(restaurantId, 0)
            } else if (args.orderHash.isNotBlank()) {
                requestOrderByHash(args.orderHash)
            } else {
                throw IllegalStateException("loadData arguments error")
            }
        } else {
            // Outside group orders the arguments must carry a restaurant, otherwise requireNotNull
            // throws.
            this.restaurant = requireNotNull(args.restaurant)
            this.entryMode = args.cuisineId
            updateHeader()
            val image: String? = restaurant?.imageBig
            val chipDelivery: String? =
                restaurant?.deliveryAvgTimeText?.let { it.capitalize() }
            state = state.copy(appBarImage = image, chipDelivery = chipDelivery)
            loadMenu()
        }
        // Runs on both routes. It only subscribes if a menu id is already available.
        observeShoppingCart()
    }

    /**
     * Identity mapping: the UI consumes the state object as it is.
     */
    override fun RestaurantMenuUiState.toViewState(): RestaurantMenuUiState {
        return this
    }

    override fun onAction(
        adapterItem: AdapterItem,
        action: RestaurantMenuAdapter.AdapterAction,
        extra: Bundle?
    ) {
        // All dish actions, such as count changes, are handled by menuDishManager using the effect
        // callbacks given at construction.
        menuDishManager.onAction(adapterItem, action, extra)
    }

    /**
     * Resets the shared menu holders so that realRestaurantId and the menu lists do not outlive
     * this screen, then disposes the cart subscription.
     */
    override fun onCleared() {
        restaurantMenuModel.clearRestaurantMenu()
        supplierMenuRepository.resetSupplierMenu()
        shoppingCartDisposables.dispose()
        super.onCleared()
    }

    /**
     * The request runs only through authHelper.needAuth. Group orders have no args.restaurant, so
     * the id from the loaded menu is used instead.
     */
    fun onFavoriteMenuItemClicked(checked: Boolean) {
        Timber.tag("RestaurantMenuViewModel").d("onFavoriteMenuItemClicked() called with: checked = %s", checked)
        authHelper.needAuth {
            val restaurant: Restaurant? = args.restaurant
            onFavoriteMenuItemClickedInternal(
                checked,
                restaurant?.restaurantId ?: realRestaurantId
            )
        }
    }

    /**
     * Открывает экран с комментариями ресторана
     */
    fun showComments(fm: FragmentManager) {
        try {
            val restaurant = this.restaurant!!
            val restaurantId: Int = restaurant.restaurantId
            analyticsRepository.trackRestaurant(restaurantId)
            CommentsSheetFragment.show(fm, restaurantId, args.isSupplier)
        } catch (th: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(th)
            stateChannel.tryEmit(ErrorMessageEffect(context.getString(R.string.label_error_show_reviews)))
        }
    }

    /**
     * Search opens only once the relevant holder has a non-empty menu list. Otherwise
     * error_menu_data_not_loaded is shown.
     */
    fun openMenuSearch() {
        val isDataLoaded =
            if (args.isSupplier) (supplierMenuRepository.supplierMenu.menus.menuList.isNotEmpty()) else (restaurantMenuModel.getRestaurantMenu().menus.menuList.isNotEmpty())
        if (isDataLoaded) {
            val restaurant = this.restaurant!!
            val intent = Screens.restaurantMenuSearchScreen(
                restaurant,
                realRestaurantId,
                args.isSupplier,
                isSpecialEntry,
                args.isMyGroupOrder,
                args.supplierOrderId,
                cuisineId,
                args.getFormattedDate(),
                args.orderDate
            )
            router.navigateTo(intent)
        } else {
            stateChannel.tryEmit(ErrorMessageEffect(context.getString(R.string.error_menu_data_not_loaded)))
        }
    }

    /**
     * Finds the adapter index of the category header with this title. The loop does not stop
     * early, so the last match wins, and 0 is used when none matches. For example, [Cat Soups,
     * Dish, Dish, Cat Salads] with Salads gives 3.
     */
    fun scrollToCategory(categoryName: String) {
        if (selectedCategory == categoryName) return
        selectedCategory = categoryName
        var closestCategoryIndex = 0
        state.adapterData.forEachIndexed { index, item ->
            if ((item as? MenuCategoryAdapterItem)?.title == categoryName) {
                closestCategoryIndex = index
            }
        }

        stateChannel.tryEmit(ScrollToCategory(categoryName, closestCategoryIndex))
    }

    /**
     * Because selectedCategory is shared, after selectCategory(Salads) a following
     * scrollToCategory(Salads) is ignored, and the other way round.
     */
    fun selectCategory(categoryName: String) {
        if (selectedCategory == categoryName) return
        selectedCategory = categoryName
        stateChannel.tryEmit(SelectCategoryEffect(categoryName))
    }

    companion object
}
