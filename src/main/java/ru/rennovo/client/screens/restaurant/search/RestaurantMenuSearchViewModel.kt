/*
 * Drives the menu search screen. Typed text flows through a BehaviorSubject, is filtered and
 * debounced, then combined with cart-dish emissions. Any passing query change or cart change
 * therefore rebuilds the dish list on the io scheduler and publishes it as state on the main
 * thread. A separate cart subscription, started by startObservers, refreshes only the cart
 * summary. Adapter actions go to MenuDishManager, whose errors become state and whose effects go
 * to stateChannel. The lateinit args is not set by the constructor, so every read of it sits
 * inside a lambda or a method that runs later.
 */
package ru.rennovo.client.screens.restaurant.search

import logging.Logger
import com.github.terrakok.cicerone.Router
import mainthread.MainThreadChecker
import io.reactivex.rxjava3.schedulers.Schedulers
import adapter.ActionHandler
import adapter.AdapterItem
import android.os.Bundle
import app.analytics2.AnalyticsTracker
import app.cart.ShoppingCartModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import mvi.StateViewModel
import ru.rennovo.client.data.repositories.SupplierMenuRepository
import ru.rennovo.client.model.RestaurantMenuModel
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.screens.restaurant.common.MenuDishManager
import ru.rennovo.client.screens.restaurant.common.adapter.RestaurantMenuAdapter
import ru.rennovo.client.screens.restaurant.common.adapter.delegates.MenuDishAdapterItem
import ru.rennovo.client.screens.restaurant.dish.details.etc.DishPriceCalculator
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.ioToMain
import ru.rennovo.core.utils.ext.formatCurrency
import ui.restaurant.CartSummaryBuilder
import errors.ErrorMessage
import java.util.concurrent.TimeUnit

/**
 * ViewModel экрана поиска блюд по словам с поддержкой корзины и групповых заказов.
 */
class RestaurantMenuSearchViewModel(
    private val router: Router,
    private val restaurantMenuModel: RestaurantMenuModel,
    private val dishDataMapper: DishPriceCalculator,
    private val shoppingCartModelV2: ShoppingCartModel,
    private val supplierMenuRepository: SupplierMenuRepository,
    private val analyticsRepository: AnalyticsTracker,
    private val shoppingCartSharedDataMapper: CartSummaryBuilder,
) : StateViewModel<RestaurantMenuSearchUiState, RestaurantMenuSearchUiState>(), ActionHandler<RestaurantMenuAdapter.AdapterAction> {

    companion object

    @Arguments
    private lateinit var args: RestaurantMenuSearchFragmentArgs
    /**
     * Starts empty, and any name contains the empty string, so the first debounced pass lists
     * every dish.
     */
    private val searchQuery = BehaviorSubject.createDefault("")

    /**
     * isSupplier is passed as a lambda, so the lateinit args is read only when the manager calls
     * it, not while this field initialises.
     */
    private val menuDishManager = MenuDishManager(onError = {
        state = state.copy(errorMessage = ErrorMessage.fromText(it))
    }, effectReceiver = {
        stateChannel.tryEmit(it)
    }, isSupplier = { args.isSupplier }, restaurantMenuModel, dishDataMapper, shoppingCartModelV2, supplierMenuRepository, analyticsRepository,
    )

    init {
        // Loading stays true until the first reload reaches applyDishList or the stream fails.
        state = RestaurantMenuSearchUiState(loading = true)
        observeSearchQuery()
    }

    /**
     * Подписывается на изменения текста поиска с задержкой.
     */
    private fun observeSearchQuery() {
        // Example: typing "s" is dropped, "su" passes, and only the latest passing value survives
        // 300 ms of quiet. Each cart-dish emission then reruns loadDishItems so that cart counts
        // refresh. An onError ends this whole chain, so after a failure neither typing nor cart
        // changes reload the list.
        disposables.add(searchQuery
            // Пустой запрос или запрос не короче двух символов
            .filter { query -> query.isEmpty() || query.length >= 2 }
            .debounce(300, TimeUnit.MILLISECONDS)
            .flatMap { shoppingCartModelV2.observeDishes(menuDishManager.restaurantId()).toObservable() }
            .flatMapSingle {
                // loadDishItems requires a background thread, so each reload is subscribed on the
                // io scheduler and its result is delivered back through ioToMain.
                Single.fromCallable { loadDishItems() }
                    .subscribeOn(Schedulers.io())
            }
            .ioToMain()
            .subscribeBy(onNext = { dishList ->
                    MainThreadChecker.checkOnMainThread()
                    Logger.log.tag("RestaurantMenuSearchViewModel").debug("observeSearchQuery searchQuery, listSize= %s", dishList.size)
                    applyDishList(dishList)
                },
                onError = {
                    MainThreadChecker.checkOnMainThread()
                    Logger.log.tag("RestaurantMenuSearchViewModel").error(it, "observeSearchQuery failed")
                    state = state.copy(loading = false)
                }
            ))
    }

    /**
     * Updates only the cart summary on each cart emission. A failure is logged and ends these
     * updates without affecting the search stream.
     */
    private fun observeShoppingCart() {
        Logger.log.tag("RestaurantMenuSearchViewModel").debug("observeShoppingCart() called")
        disposables.add(shoppingCartModelV2.observeDishes(args.restaurantId).ioToMain().subscribeBy(onError = {
            Logger.log.tag("RestaurantMenuSearchViewModel").error(it, "observeShoppingCartDishes failed")
        }, onNext = {
            Logger.log.tag("RestaurantMenuSearchViewModel").debug("observeShoppingCartDishes success")
            MainThreadChecker.checkOnMainThread()
            updateShoppingCart()
        }))
    }

    /**
     * Отображает список найденных блюд или пустое состояние.
     */
    private fun applyDishList(dishList: List<AdapterItem>) {
        // Both branches clear loading, so the first result of either kind ends the initial
        // spinner.
        if (dishList.isEmpty()) {
            state = state.copy(loading = false, showEmptyView = true)
        } else {
            state = state.copy(loading = false, showEmptyView = false, dishList = dishList)
        }
    }

    /**
     * The view state is the UI state itself, with no mapping.
     */
    override fun RestaurantMenuSearchUiState.toViewState(): RestaurantMenuSearchUiState {
        return this
    }

    private fun updateShoppingCart() {
        Logger.log.tag("RestaurantMenuSearchViewModel").debug("updateShoppingCart() called")
        // The summary is rebuilt in full on each call from the restaurant in args and the id
        // reported by MenuDishManager.
        val shoppingCartSharedData = shoppingCartSharedDataMapper.buildSummary(args.restaurant, menuDishManager.restaurantId())
        state = state.copy(shoppingCartSharedData = shoppingCartSharedData)
    }

    /**
     * Собирает уникальные блюда меню, название которых содержит текущий запрос.
     */
    private fun loadDishItems(): List<MenuDishAdapterItem> {
        // Menu data is read synchronously, which is why the caller subscribes this on
        // Schedulers.io.
        MainThreadChecker.checkNotOnMainThread()
        // The same isSupplier flag also drives MenuDishManager, so both read from the same menu
        // source.
        val restaurantMenus = if (args.isSupplier) {
            supplierMenuRepository.supplierMenu.menus.menuList
        } else {
            restaurantMenuModel.getMenuList()
        }
        // distinctBy keeps the first dish per dishId in menu order, so a dish in two menus shows
        // once. Matching is a case-insensitive substring test against the subject's latest value,
        // e.g. "so" matches "Borscht soup".
        val allDishes =
            restaurantMenus.flatMap { it.dishes.dishList }.distinctBy { it.dishId }.filter { dish ->
                    dish.name.contains(searchQuery.value ?: "", ignoreCase = true)
                }
        // cartCount is read at build time, which is why upstream cart emissions force a rebuild.
        // category is left blank, and each item carries the query.
        return allDishes.map { dish ->
                MenuDishAdapterItem(
                    id = dish.dishId,
                    title = dish.name,
                    price = dish.price.formatCurrency(),
                    oldPrice = dish.oldPrice?.formatCurrency(),
                    category = "",
                    image = dish.image,
                    cartCount = menuDishManager.getDishCount(dish.dishId),
                    searchQuery = searchQuery.value ?: ""
                )
            }
    }

    /**
     * Subscribes to cart changes and paints the summary at once instead of waiting for the first
     * emission. Each call adds another cart subscription.
     */
    fun startObservers() {
        observeShoppingCart()
        updateShoppingCart()
    }

    /**
     * Every keystroke is pushed; the length filter and debounce happen downstream in
     * observeSearchQuery.
     */
    fun onQueryTextChange(newText: String) {
        Logger.log.tag("RestaurantMenuSearchViewModel").debug("onQueryTextChange() called with: newText = %s", newText)
        searchQuery.onNext(newText)
    }

    fun checkout() {
        Logger.log.tag("RestaurantMenuSearchViewModel").debug("checkout() called")
        // Passes the screen's args through to the cart screen, with openInviteColleagues fixed to
        // false.
        router.navigateTo(
            Screens.shoppingCartScreen(
                restaurant = args.restaurant,
                openInviteColleagues = false,
                groupOrderInvitedId = args.groupOrderId,
                isSupplier = args.isSupplier,
                takeaway = args.isTakeaway,
                formattedDate = args.formattedDate,
                timeInMillis = args.orderDate,
                restaurantOrSupplierId = args.restaurantId,
                isMyGroupOrder = args.isMyGroupOrder,
                supplierOrderId = args.supplierOrderId
            )
        )
    }

    override fun onAction(adapterItem: AdapterItem, action: RestaurantMenuAdapter.AdapterAction, extra: Bundle?) {
        // This ViewModel does not inspect the action; MenuDishManager handles it entirely.
        menuDishManager.onAction(adapterItem, action, extra)
    }
}
