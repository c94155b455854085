/*
 * Builds and drives a shopping cart screen. It turns cart, group order, gift and balance data into
 * one flat list of adapter items in the UI state, and routes adapter clicks to cart edits, group
 * order creation, gift choice, top-up and checkout. initialLoad must run after args are bound; it
 * starts the cart observers, loads the saved group order, staff and balance, and each of these
 * ends in buildAdapter. CartItemsBuilder builds every block from the cart model, repositories and
 * args on each rebuild, and writes the min-sum hint back through a callback. GiftSelectionHolder
 * keeps the chosen gift id, which the builder, the send-order navigation and the gift screen
 * result all share.
 */
package ru.rennovo.client.screens.order.cart

import adapter.ActionHandler
import adapter.AdapterItem
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import com.github.terrakok.cicerone.Router
import app.cart2.ShoppingCartStaffEntity as GroupStaff
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.order.mapping.RestaurantOrderDishMapper
import retrofit2.HttpException
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.data.repositories.CheckOrderRepository
import ru.rennovo.client.data.repositories.LocationRepository
import ru.rennovo.client.extensions.toErrorSimple
import ru.rennovo.client.helpers.AuthHelper
import ru.rennovo.client.helpers.PaymentLabelHelper
import ru.rennovo.client.helpers.PriceCalculator
import ru.rennovo.client.managers.ResourceProvider
import ru.rennovo.client.model.GroupOrderModel2
import ru.rennovo.client.model.OrderModel
import ru.rennovo.client.model.cart.CartAction
import ru.rennovo.client.model.dto.CheckOrderResponse
import ru.rennovo.client.model.dto.OrderResultResponse
import ru.rennovo.client.model.enums.Plurals
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.network.dto.StaffResponse
import ru.rennovo.client.screens.common.complete.CompleteOrderHelper
import ru.rennovo.client.screens.common.complete2.CompleteOrder2Helper
import ru.rennovo.client.screens.order.cart.CartAddressResolver.AddressChooserType
import ru.rennovo.client.screens.order.cart.adapter.ShoppingCartAdapter.AdapterAction
import ru.rennovo.client.screens.order.cart.adapter.delegates.CartDishAdapterItem
import ru.rennovo.client.screens.order.cart.adapter.delegates.CartDishHeaderAdapterItem
import ru.rennovo.client.screens.order.cart.adapter.delegates.CartGiftAdapterItem
import ru.rennovo.client.screens.order.cart.adapter.delegates.CartGroupOrderAdapterItem
import ru.rennovo.client.screens.order.cart.adapter.delegates.CartGroupOrderAdapterItem.OrderItemState
import ru.rennovo.client.screens.order.cart.adapter.delegates.CartHeaderAdapterItem
import ru.rennovo.client.screens.order.cart.adapter.delegates.CartTotalAdapterItem
import ru.rennovo.client.screens.order.cart.adapter.delegates.GroupInfoAdapterItem
import ru.rennovo.client.screens.order.cart.adapter.mapper.CartDishAdapterItemMapper
import ru.rennovo.client.screens.order.common.PaymentModel
import ru.rennovo.client.screens.order.common.SendOrderData
import ru.rennovo.client.simplebus.BusEvent
import ru.rennovo.client.simplebus.SimpleBus
import ru.rennovo.client.utils.ServerPolling
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.capitalize
import ru.rennovo.core.utils.ext.ioToMain
import ru.rennovo.core.utils.ext.dpToPx
import ru.rennovo.core.utils.ext.formatCurrency
import ru.rennovo.core.utils.ext.isNotLastIndex
import ru.rennovo.core.utils.ext.isZero
import ru.rennovo.core.utils.ext.lazyNone
import ru.rennovo.library.utils.span.SpanTextBuilder
import app.cart.ShoppingCartModel
import mainthread.MainThreadChecker
import timber.log.Timber
import mvi.StateViewModel
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Implements ActionHandler so that adapter delegates pass their clicks to onAction, which branches
 * on AdapterAction.
 */
class ShoppingCartViewModel(
    private val context: Context,
    private val router: Router,
    private val resourcesManager: ResourceProvider,
    private val authRepository: AuthRepository,
    private val shoppingCartModel: ShoppingCartModel,
    private val groupOrderModel2: GroupOrderModel2,
    private val orderModel: OrderModel,
    private val handler: Handler,
    private val myLocationRepository: LocationRepository,
    private val simpleBus: SimpleBus,
    private val completeOrderHelper: CompleteOrderHelper,
    private val completeOrder2Helper: CompleteOrder2Helper,
    private val restaurantOrderDishMapper: RestaurantOrderDishMapper,
    private val cartDishAdapterItemMapper: CartDishAdapterItemMapper,
    private val addressChooserHelper: CartAddressResolver,
    private val checkOrderRepository: CheckOrderRepository,
    private val authHelper: AuthHelper,
) : StateViewModel<ShoppingCartUiState, ShoppingCartUiState>(), ActionHandler<AdapterAction> {

    private companion object {
        /**
         * Shared empty text, used when no min-sum hint is shown and as the default hint in
         * OrderTotalState.
         */
        private val EMPTY_TEXT: SpannedString = SpannedString("")
    }

    @Arguments
    private lateinit var args: ShoppingCartFragmentArgs
    /**
     * Set only in initialLoad: true when the cart is not the user's own group order and
     * groupOrderInvitedId is positive.
     */
    private var isInvited: Boolean = false
    /**
     * Id of the group order this user hosts, or 0 for none. It is set from the cart observer, from
     * the saved group order details or from a createGroupOrder result.
     */
    private var groupOrderId: Int = 0
    /**
     * Stored by updateBottomInset and read only on the next buildAdapter, where it is added to the
     * total item's padding.
     */
    private var bottomInset: Int = 0
    /**
     * Kept apart from the other containers so that the balance timer can be stopped and restarted
     * without touching the cart observers.
     */
    private val balanceTimerDisposables = CompositeDisposable()

    /**
     * Given buildAdapter as its callback, so a gift picked on the gift screen rebuilds the list at
     * once.
     */
    private val giftSelectionHolder = GiftSelectionHolder { buildAdapter() }

    /**
     * Created on the first buildAdapter, so args must be bound by then. It gets lambdas rather
     * than values, so it reads isInvited and groupOrderId fresh on every build, and it writes the
     * min-sum hint into state itself.
     */
    private val adapterBuilder by lazyNone {
        CartItemsBuilder(
            context,
            shoppingCartModel,
            addressChooserHelper,
            authRepository,
            checkOrderRepository,
            args,
            cartDishAdapterItemMapper,
            { isInvited },
            { hasGroupOrderId() },
            { hint -> state = state.copy(minSumHintText = hint) },
            giftSelectionHolder
        )
    }

    /**
     * Holds the cart observer subscriptions. confirmOrder, clearCart and leaveGroupOrder clear it,
     * which stops cart observation, and dispose ends it for good.
     */
    private val disposables2 = CompositeDisposable()

    /**
     * Polls the staff of the saved group order. It is started from initialLoad when a saved host
     * order exists and from requestGroupOrderId, and it is stopped on a creation error or in
     * dispose.
     */
    private val staffPolling = ServerPolling(
        object : ServerPolling.PollingCallback<StaffResponse> {
            override fun onResponse(response: StaffResponse) {
                Timber.tag("ShoppingCartViewModel")
                    .d("response() called with: response = [%s]", response)
                // Writes the server staff list into the cart model, where getStaffCartEntries
                // later reads it for the group order and total blocks.
                shoppingCartModel.syncStaff(args.restaurantOrSupplierId, response.data)
                buildAdapter()
            }

            override fun onError(error: Throwable) {
                // Only an HTTP 404 drops the selected staff and the saved group order of this
                // cart; any other error only rebuilds the list with the data already held.
                if (error is HttpException && error.code() == 404) {
                    groupOrderModel2.clearSelectedStaff()
                    shoppingCartModel.deleteGroupOrder2(args.restaurantOrSupplierId)
                }
                buildAdapter()
            }

            override fun request(): Observable<StaffResponse> {
                // The id is read again on every poll, so a group order saved or deleted between
                // polls takes effect on the next request.
                val savedGroupOrderId = shoppingCartModel.getGroupOrderId(
                    args.restaurantOrSupplierId
                )
                // Without a saved group order, polling sends no request and emits nothing.
                return if (savedGroupOrderId > 0) groupOrderModel2.getGroupOrderStaff(
                    savedGroupOrderId
                ) else Observable.empty()
            }
        }
    )

    init {
        // The screen starts without the loading flag; confirmOrder and proceedGroupOrder set it,
        // and their callbacks reset it.
        state = ShoppingCartUiState(loading = false)
    }

    /**
     * Rebuilds the whole list in a fixed order: header, dishes, gifts, group order block, then
     * totals.
     */
    private fun buildAdapter() {
        Timber.tag("ShoppingCartViewModel").d("buildAdapter() called")
        val adapterData = ArrayList<AdapterItem>()
        adapterBuilder.addHeader(adapterData)
        adapterBuilder.addDishes(adapterData)
        adapterBuilder.addGifts(adapterData)
        adapterBuilder.addGroupOrder(adapterData)
        // Besides appending its item, addTotal writes minSumHintText into state through the
        // builder callback. The copy below starts from that updated state, so the hint and the new
        // list both survive.
        adapterBuilder.addTotal(adapterData, bottomInset)
        state = state.copy(adapterData = adapterData)
    }

    /**
     * Checkout. A min-sum gate is checked first. Personal-account orders are then sent from here,
     * and every other order goes either through the group order path or to the send-order screen.
     */
    private fun confirmOrder() {
        Timber.tag("ShoppingCartViewModel").d("confirmOrder() called")
        val currentUser = authRepository.currentUser
        val canIndividualOrder = PaymentLabelHelper.canIndividualOrder(currentUser)
        val showPaymentChooser = args.isSupplier && canIndividualOrder
        val minSumReached = isMinSumReached()
        // The min-sum check blocks checkout only when there is no hosted group order, the cart is
        // under the restaurant minimum and the supplier user may order individually. For example,
        // with a minimum of 500 and a cart of 350, the message shows the minimum of 500 with its
        // currency.
        if (!hasGroupOrderId() && minSumReached.not() && showPaymentChooser) {
            val message = resourcesManager.getString(R.string.shopping_cart_min_sum_restrict)
            val minSumWithCurrency = SpanTextBuilder(context)
                .append("${args.restaurant.minSum} ")
                .appendCurrency("rub")
                .build()
                .toString()
            // The string resource holds a "{minSum}" placeholder, which is replaced by the minimum
            // amount with its currency text.
            stateChannel.tryEmit(ShowMessageEvent(message.replace("{minSum}", minSumWithCurrency)))
            return
        }
        state = state.copy(loading = true)
        // Stops the cart observers before sending, so cart changes made while the order is in
        // flight trigger no rebuild or server check from them.
        disposables2.clear()
        // Authorized supplier users who may not order individually pay from their personal
        // account, so the order is sent right here without the send-order screen.
        if (args.isSupplier && authRepository.isAuthorized() && canIndividualOrder.not()) {
            val sendOrderData = SendOrderData().apply {
                setIdMenu(args.restaurant.menuId)
                setDeliveryDate(args.formattedDate)
                setPaymentModel(PaymentModel.createPersonalAccountModel())
                val availableBalance = authRepository.getAvailableBalance(args.isSupplier)
                setOrderSum(calculateTotal())
                // Whether the order may be placed depends on whether the available balance covers
                // calculateTotal, meaning the cart price plus delivery.
                setCanPlaceOrder(PriceCalculator.hasSufficientFunds(availableBalance, calculateTotal()))
            }
            val singleOrder = orderModel.sendOrder(
                context,
                myLocationRepository.loadSavedLocation(),
                sendOrderData,
                shoppingCartModel.getDishes(args.restaurantOrSupplierId),
                args.isSupplier,
                args.isTakeaway,
                null,
                null
            )
            // Only the first result counts. On error, loading is reset, the server message is
            // shown (or a fixed fallback when it is empty) and the list is rebuilt. On success,
            // completion runs only when the result is successful; otherwise only loading is
            // cleared.
            disposables.add(singleOrder.firstOrError().ioToMain().subscribeBy(onError = {
                val errorSimple = it.toErrorSimple()
                state = state.copy(loading = false)
                stateChannel.tryEmit(
                    ShowMessageEvent(errorSimple.errorMessage.ifEmpty { "Не удалось отпавить заказ" })
                )
                buildAdapter()
            }, onSuccess = { result ->
                state = state.copy(loading = false)
                if (result.isSuccessful) {
                    val orderResultResponse = OrderResultResponse(args.isSupplier, args.timeInMillis)
                    completeOrderHelper.completeOrder(
                        args.restaurantOrSupplierId,
                        orderResultResponse,
                        false
                    )
                }
            }))
        } else {
            // Invited users and group order hosts send their dishes through proceedGroupOrder;
            // everyone else goes straight to the send-order screen.
            if (isInvited || hasGroupOrderId()) {
                proceedGroupOrder()
            } else {
                navigateToSendOrdersScreen()
                state = state.copy(loading = false)
            }
        }
    }

    /**
     * Order total for the personal-account path: the cart price plus the delivery cost from
     * PriceCalculator, given the free-delivery threshold, delivery price, own-delivery flag and
     * group-order flag.
     */
    private fun calculateTotal(): BigDecimal {
        val totalCartPrice = shoppingCartModel.getCartTotalPrice(args.restaurantOrSupplierId)
        val orderSum = totalCartPrice.add(
            PriceCalculator.deliveryCost(
                args.restaurant.freeDeliveryFrom,
                totalCartPrice,
                args.restaurant.deliveryPrice,
                args.restaurant.isOurDelivery(),
                shoppingCartModel.isGroupOrder(
                    args.restaurant.restaurantId
                )
            )
        )
        return orderSum
    }

    /**
     * Runs after each order check. If the chosen gift id is not among the cached actions, or
     * nothing is cached, the choice resets to 0, and the next addGifts then selects the first
     * action again.
     */
    private fun validateGiftSelection() {
        val selectedActionId = giftSelectionHolder.selectedActionId
        val selectedAction =
            checkOrderRepository.getCachedOrder(args.restaurantOrSupplierId)?.actions?.find { it.id == selectedActionId }
        if (selectedAction == null) {
            giftSelectionHolder.selectAction(0)
        }
    }

    private fun isMinSumReached(): Boolean {
        val totalCartPrice = shoppingCartModel.getCartTotalPrice(args.restaurantOrSupplierId)
        // Inclusive: a cart exactly at the minimum counts as reached.
        val minSumReached = totalCartPrice >= args.restaurant.minSum
        return minSumReached
    }

    private fun hasGroupOrderId() = groupOrderId > 0

    private fun navigateToSendOrdersScreen() {
        Timber.tag("ShoppingCartViewModel").d("navigateToSendOrdersScreen() called")
        // The chosen gift id travels with the other order arguments, so the send-order screen
        // receives the gift shown in the cart.
        router.navigateTo(
            Screens.sendOrderScreen(
                args.restaurant,
                args.formattedDate,
                args.isSupplier,
                args.isTakeaway,
                args.restaurantOrSupplierId,
                giftSelectionHolder.selectedActionId
            )
        )
    }

    /**
     * Starts up to three subscriptions in disposables2: cart entity changes, dish changes that may
     * empty the cart, and a server order check. Each one runs its results on the main thread.
     */
    private fun observeShoppingCart() {
        disposables2 += shoppingCartModel.observeCart(args.restaurantOrSupplierId)
            .ioToMain().subscribeBy(onError = { error ->
                Timber.tag("ShoppingCartViewModel").e(error, "observeShoppingCart failed")
            }, onNext = { d ->
                Timber.tag("ShoppingCartViewModel").d("observeShoppingCart d=" + d)
                MainThreadChecker.checkOnMainThread()
                groupOrderId = d.groupOrderHostId
                buildAdapter()
            })
        disposables2 += shoppingCartModel.observeDishes(args.restaurantOrSupplierId)
            .ioToMain().subscribeBy(onError = { error ->
                Timber.tag("ShoppingCartViewModel")
                    .e(error, "observeShoppingCartDishes failed")
            }, onNext = { r ->
                Timber.tag("ShoppingCartViewModel").d("observeShoppingCartDishes r=" + r)
                MainThreadChecker.checkOnMainThread()
                if (shoppingCartModel.getCartTotalPrice(args.restaurantOrSupplierId).isZero()) {
                    // When the cart total falls to zero, the screen leaves for the restaurant
                    // menu, and canRestore = false means the cart is not saved.
                    clearCart(canRestore = false)
                }
            })
        // Invited and supplier carts get no server order check, so the gift actions come only from
        // whatever check result is already cached.
        if (isInvited || args.isSupplier) return
        // The 500 ms debounce lets a burst of quantity changes send a single check, with the
        // latest dish list.
        disposables2 += shoppingCartModel.observeDishes(args.restaurantOrSupplierId)
            .debounce(500, TimeUnit.MILLISECONDS)
            .ioToMain()
            .flatMapSingle { dishList ->
                checkOrderRepository.checkOrder(
                    myLocationRepository.loadSavedLocation(),
                    args.restaurantOrSupplierId,
                    dishList.map {
                        // Each cart line is sent as its dish id and count only.
                        CheckOrderRepository.CheckSubOrder(
                            it.dishId,
                            it.dishCount
                        )
                    },
                    args.isTakeaway
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Timber.tag("ShoppingCartViewModel").e(error, "checkOrder failed")
                },
                onNext = { r ->
                    Timber.tag("ShoppingCartViewModel").d("checkOrder r=" + r)
                    MainThreadChecker.checkOnMainThread()
                    validateGiftSelection()
                    buildAdapter()
                }
            )
    }

    private fun navigateToGroupOrderInviteScreen(editGroupOrder: Boolean) {
        router.navigateTo(Screens.groupOrderInviteScreen(args.restaurantOrSupplierId, editGroupOrder))
    }

    /**
     * Sends the cart to a group order basket. An empty cart only shows a message and never sets
     * the loading flag.
     */
    private fun proceedGroupOrder() {
        Timber.tag("ShoppingCartViewModel").d("proceedGroupOrder() called")
        val shoppingCartList = shoppingCartModel.getDishes(args.restaurantOrSupplierId)
        if (shoppingCartList.isEmpty()) {
            stateChannel.tryEmit(ShowMessageEvent("Не удалось добавить блюда в групповой заказ"))
            Timber.tag("ShoppingCartViewModel").w("proceedGroupOrder: shoppingCartList is empty")
            return
        }
        state = state.copy(loading = true)
        val dishesList = restaurantOrderDishMapper.toRestaurantOrderDishes(shoppingCartList)
        // An invited user sends to the group order from the invitation args, and a host sends to
        // their own groupOrderId. For example, an invited user with groupOrderInvitedId 42 posts
        // to 42 whatever groupOrderId holds.
        val targetGroupOrderId = if (isInvited) args.groupOrderInvitedId else groupOrderId
        Timber.tag("ShoppingCartViewModel")
            .d("proceedGroupOrder: groupOrderId = %s, dishesList = %s", targetGroupOrderId, dishesList)
        disposables.add(groupOrderModel2.createStaffBasket(targetGroupOrderId, dishesList).firstOrError()
            .subscribeBy(onError = { e ->
                Timber.tag("ShoppingCartViewModel").e(e, "confirmOrder failed")
                val errorSimple = e.toErrorSimple()
                Timber.tag("ShoppingCartViewModel").e(e, "confirmOrder error = " + errorSimple)
                val errorMessage = errorSimple.errorMessage.ifEmpty {
                    "Не удалось отправить блюда в корзину, попробуйте еще раз"
                }
                Timber.tag("ShoppingCartViewModel").e(e, "confirmOrder errorMessage = " + errorMessage)
                state = state.copy(loading = false)
                stateChannel.tryEmit(ShowMessageEvent(errorMessage))
            }, onSuccess = { r ->
                Timber.tag("ShoppingCartViewModel").d("confirmOrder: r=%s", r)
                val orderResultResponse = OrderResultResponse()
                when {
                    // The invited branch leaves the loading flag set and hands the result to
                    // completeOrder2Helper.
                    isInvited -> {
                        completeOrder2Helper.sendCompleteOrder2(
                            args.restaurantOrSupplierId,
                            orderResultResponse,
                            true
                        )
                    }
                    else -> {
                        // A host has only added their own dishes to the basket, so they go on to
                        // the send-order screen to place the whole order.
                        state = state.copy(loading = false)
                        navigateToSendOrdersScreen()
                    }
                }
            }))
    }

    private fun navigateToTopUp(topUpSum: BigDecimal) {
        // Polling starts before navigating, so the balance keeps refreshing while the user tops
        // up. In this class only dispose stops it.
        startBalancePolling()
        router.navigateTo(Screens.topUpScreen(topUpSum))
    }

    /**
     * Opens the invite screen for the cart's group order. A new group order is created first when
     * none is saved. editGroupOrder is passed through to the invite screen.
     */
    private fun requestGroupOrderId(editGroupOrder: Boolean) {
        val savedGroupOrderId = shoppingCartModel.getGroupOrderId(
            args.restaurantOrSupplierId
        )
        // With a group order already saved for the cart, no new one is created. The invite screen
        // opens after 200 ms and staff polling starts.
        if (savedGroupOrderId > 0) {
            // The delayed callback is dropped in dispose by removeCallbacksAndMessages, so it
            // cannot navigate after the view model is gone.
            handler.postDelayed({
                navigateToGroupOrderInviteScreen(editGroupOrder)
            }, 200)
            staffPolling.start()
            return
        }
        // The group order is created at the saved location. On error, staff polling stops and the
        // message is shown with the server text appended. On success the invite screen opens and
        // polling starts before the new id and URL are saved as host data, and the list is then
        // rebuilt.
        disposables.add(groupOrderModel2.createGroupOrder(
            myLocationRepository.loadSavedLocation(),
            args.restaurantOrSupplierId
        ).ioToMain().subscribeBy(onError = { e ->
            Timber.tag("ShoppingCartViewModel").e(e, "requestGroupOrderId failed")
            val errorMessage = e.toErrorSimple().errorMessage
            state = state.copy(loading = false)
            stateChannel.tryEmit(ShowMessageEvent("Не удалось создать групповой заказ! " + errorMessage))
            staffPolling.stop()
            buildAdapter()
        }, onSuccess = { result ->
            navigateToGroupOrderInviteScreen(editGroupOrder)
            staffPolling.start()
            groupOrderId = result.orderId
            val groupOrderUrl = result.url
            shoppingCartModel.setGroupOrderHost(
                args.restaurantOrSupplierId,
                groupOrderId,
                groupOrderUrl ?: "https://lunch-app.example"
            )
            buildAdapter()
        }))
    }

    // Asks for a balance refresh every 3 seconds until stopped.
    private fun startBalancePolling() {
        // A non-empty container means a timer is already running, so repeated top-ups do not stack
        // timers.
        if (balanceTimerDisposables.size() != 0) return
        // The initial delay of 0 sends one refresh at once, then another every 3 seconds; the
        // event is posted on the main thread.
        balanceTimerDisposables += Observable.interval(0, 3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { simpleBus.send(BusEvent.EVENT_REFRESH_BALANCE) }
    }

    private fun stopBalancePolling() {
        // clear rather than dispose keeps the container usable, so startBalancePolling can start a
        // new timer later.
        balanceTimerDisposables.clear()
    }

    /**
     * Stops every source that can still rebuild state or navigate, namely the cart observers,
     * balance timer, staff polling and pending handler callbacks, before the base class releases
     * its own subscriptions.
     */
    override fun dispose() {
        disposables2.dispose()
        stopBalancePolling()
        staffPolling.stop()
        handler.removeCallbacksAndMessages(null)
        super.dispose()
    }

    /**
     * Always returns true. It drops the selected staff and stops the cart observers, saves the
     * cart through CLEAR_WITH_SAVE only when canRestore is true, and returns to the restaurant
     * menu.
     */
    fun clearCart(canRestore: Boolean): Boolean {
        Timber.tag("ShoppingCartViewModel")
            .d("clearCart() called with: canRestore = %s", canRestore)
        groupOrderModel2.clearSelectedStaff()
        disposables2.clear()
        if (canRestore) {
            shoppingCartModel.applyCartAction(CartAction.CLEAR_WITH_SAVE, args.restaurantOrSupplierId)
        }
        router.backTo(Screens.restaurantMenuScreen())
        return true
    }

    /**
     * Entry point after args are bound. It sets isInvited, optionally starts the invite flow and
     * starts the cart observers, then loads the saved group order, the staff and the balance; each
     * load rebuilds the list or starts polling.
     */
    fun initialLoad() {
        Timber.tag("ShoppingCartViewModel").d("initialLoad() called")
        isInvited = !args.isMyGroupOrder && args.groupOrderInvitedId > 0
        // The invite flow opens on entry only for a user who is not invited and whose args ask for
        // it; false means the invite screen is not in edit mode.
        if (isInvited.not() && args.isOpenInviteColleagues) {
            requestGroupOrderId(false)
        }
        observeShoppingCart()
        disposables.add(shoppingCartModel.loadGroupOrderDetails(
            args.restaurantOrSupplierId
        ).subscribeBy(onError = { throwable ->
            Timber.tag("ShoppingCartViewModel").e(throwable, "loadGroupOrderIfExists failed")
        }, onSuccess = { data ->
            Timber.tag("ShoppingCartViewModel")
                .d("loadGroupOrderIfExists success data=" + data)
            if (data.groupOrderHostId > 0) {
                Timber.tag("ShoppingCartViewModel")
                    .d("saved group order found with id %s", data.groupOrderHostId)
                groupOrderId = data.groupOrderHostId
                staffPolling.start()
            }
        }))
        // Staff are loaded once per model: an already filled staff list is reused, and guests
        // never load it.
        if (authRepository.isAuthorized() && groupOrderModel2.getStaffList().isEmpty()) {
            disposables.add(groupOrderModel2.loadStaff().subscribeBy(onError = { error ->
                Timber.tag("ShoppingCartViewModel").e(error, "requestStaff failed")
            }, onSuccess = { r ->
                Timber.tag("ShoppingCartViewModel").d("requestStaff r=" + r)
                buildAdapter()
            }))
        }
        // For authorized users the first full build waits for the balance request, whether it
        // succeeds or fails; guests get a build at once.
        if (authRepository.isAuthorized()) {
            disposables.add(authRepository.fetchAvailableBalance(
                true,
                args.isSupplier,
                args.restaurant.menuId,
                args.supplierOrderId
            ).firstOrError().ioToMain().subscribeBy(onError = { e ->
                Timber.tag("ShoppingCartViewModel").e(e, "getAvailableBalance failed")
                buildAdapter()
            }, onSuccess = { r ->
                Timber.tag("ShoppingCartViewModel").d("getAvailableBalance: r=%s", r)
                buildAdapter()
            }))
        } else {
            buildAdapter()
        }
    }

    /**
     * Leaves the group order of the invitation args. On success the selected staff are dropped,
     * the observers stop, the cart is cleared without saving and Cicerone's backTo(null) returns
     * to the root screen.
     */
    fun leaveGroupOrder() {
        Timber.tag("ShoppingCartViewModel").d("leaveGroupOrder() called")
        val groupOrderInvitedId = args.groupOrderInvitedId
        Timber.tag("ShoppingCartViewModel").d("groupOrderInvitedId = %s", groupOrderInvitedId)
        disposables.add(groupOrderModel2.leaveGroupOrder(groupOrderInvitedId)
            .ioToMain().subscribeBy(onError = { e ->
                Timber.tag("ShoppingCartViewModel").e(e, "leaveGroupOrder: failed")
                stateChannel.tryEmit(ShowMessageEvent("Не удалось выйти из группового заказа"))
            }, onSuccess = { r ->
                Timber.tag("ShoppingCartViewModel").d("leaveGroupOrder success: %s", r)
                groupOrderModel2.clearSelectedStaff()
                disposables2.clear()
                shoppingCartModel.applyCartAction(CartAction.CLEAR, args.restaurantOrSupplierId)
                router.backTo(null)
            }))
    }

    /**
     * The UI state is also the view state, passed on unchanged.
     */
    override fun ShoppingCartUiState.toViewState(): ShoppingCartUiState = this

    /**
     * Each adapter action is handled here. The casts assume the item type that the action comes
     * from, and any other type throws ClassCastException.
     */
    override fun onAction(adapterItem: AdapterItem, action: AdapterAction, extra: Bundle?) {
        Timber.tag("ShoppingCartViewModel")
            .d(
                "onAdapterItemClicked() called with: adapterItem = %s, action = %s, extra = %s",
                adapterItem,
                action,
                extra
            )
        when (action) {
            AdapterAction.ADD_DISH -> {
                adapterItem as CartDishAdapterItem
                // The dish line is identified by its id plus modifierHash. The rebuild on
                // completion refreshes the list, while the dish observer may also react to the
                // change.
                disposables.add(shoppingCartModel.addDishToCartAsync(
                    args.restaurantOrSupplierId,
                    adapterItem.id,
                    adapterItem.modifierHash
                ).subscribeBy(
                    onError = { error ->
                        Timber.tag("ShoppingCartViewModel")
                            .e(error, "incrementDish failed")
                    },
                    onComplete = {
                        Timber.tag("ShoppingCartViewModel").d("incrementDish success")
                        buildAdapter()
                    }
                ))
            }

            AdapterAction.REMOVE_DISH -> {
                adapterItem as CartDishAdapterItem
                disposables.add(shoppingCartModel.deleteDishByModifierAsync(
                    args.restaurantOrSupplierId,
                    adapterItem.id,
                    adapterItem.modifierHash
                ).subscribeBy(
                    onError = { error ->
                        Timber.tag("ShoppingCartViewModel").e(error, "removeDish failed")
                    },
                    onComplete = {
                        Timber.tag("ShoppingCartViewModel").d("removeDish success")
                        buildAdapter()
                    }
                ))
            }

            // Both actions need an authorized user; EDIT_GROUP_ORDER alone opens the invite screen
            // in edit mode, and a guest is sent to the auth screen instead.
            AdapterAction.EDIT_GROUP_ORDER,
            AdapterAction.INVITE_TO_GROUP_ORDER,
            -> {
                if (authRepository.isAuthorized()) {
                    requestGroupOrderId(action == AdapterAction.EDIT_GROUP_ORDER)
                } else {
                    authHelper.openAuthScreen()
                }
            }

            AdapterAction.LEAVE_GROUP_ORDER -> {
                // This only asks for confirmation; leaving the group order happens when
                // leaveGroupOrder is called.
                stateChannel.tryEmit(ShowLeaveGroupOrderDialog)
            }

            AdapterAction.CLEAR_CART -> {
                // This only asks for confirmation; clearing happens when clearCart is called.
                stateChannel.tryEmit(ShowClearCartDialog)
            }

            AdapterAction.CHECKOUT -> {
                confirmOrder()
            }

            AdapterAction.TOP_UP -> {
                adapterItem as CartTotalAdapterItem
                // A total item without a top-up amount ignores the tap.
                adapterItem.topUpSum?.let { topUpSum ->
                    navigateToTopUp(topUpSum)
                }
            }

            // The gift picker opens only when the cached check offers more than one action. It
            // gets the current choice and the holder's ResultReceiver so that the pick comes back
            // here.
            AdapterAction.CHANGE_GIFT -> {
                val actionsSize =
                    checkOrderRepository.getCachedOrder(args.restaurantOrSupplierId)?.actions?.size
                        ?: 0
                if (actionsSize > 1) {
                    router.navigateTo(
                        Screens.selectGiftScreen(
                            args.restaurantOrSupplierId,
                            giftSelectionHolder.selectedActionId,
                            giftSelectionHolder.resultReceiver
                        )
                    )
                } else {
                    Timber.tag("ShoppingCartViewModel")
                        .d("onAdapterItemClicked: CHANGE_GIFT but actionsSize is %s, ignoring", actionsSize)
                }
            }
        }
    }

    /**
     * Deletes the dish line together with its modifiers by id and modifierHash, then rebuilds on
     * completion.
     */
    internal fun removeDish(dishAdapterItem: CartDishAdapterItem, removeAll: Boolean) {
        disposables.add(shoppingCartModel.deleteDishAndModifiersAsync(
            args.restaurantOrSupplierId,
            dishAdapterItem.id,
            dishAdapterItem.modifierHash
        ).subscribeBy(
            onError = { error ->
                Timber.tag("ShoppingCartViewModel").e(error, "removeDishFromCart failed")
            },
            onComplete = {
                Timber.tag("ShoppingCartViewModel").d("removeDish success")
                buildAdapter()
            }
        ))
    }

    /**
     * Only stores the inset; it shows up on the next buildAdapter.
     */
    fun updateBottomInset(bottom: Int) {
        Timber.tag("ShoppingCartViewModel")
            .d("updateBottomInset() called with: bottom = %s", bottom)
        bottomInset = bottom
    }

    /**
     * Builds each list block from the current cart model, repositories and args on every call.
     * Apart from the gift id and the min-sum hint callback, it keeps no state between builds.
     */
    class CartItemsBuilder(
        private val context: Context,
        private val shoppingCartModel: ShoppingCartModel,
        private val addressChooserHelper: CartAddressResolver,
        private val authRepository: AuthRepository,
        private val checkOrderRepository: CheckOrderRepository,
        private val args: ShoppingCartFragmentArgs,
        private val cartDishAdapterItemMapper: CartDishAdapterItemMapper,
        private val isInvitedToGroupOrderProvider: () -> Boolean,
        private val isGroupOrderHostProvider: () -> Boolean,
        private val updateMinSumHintText: (SpannedString) -> Unit,
        private val giftSelectionHolder: GiftSelectionHolder,
    ) {
        /**
         * Checkout button and hint flags for the total item. Only the minimum-sum text is sent
         * back to the view model state.
         */
        data class OrderTotalState(
            val sendButtonEnabled: Boolean,
            val minSumHintVisible: Boolean = false,
            val minSumHintText: SpannedString = EMPTY_TEXT,
            val groupOrderHintVisible: Boolean = false,
        )

        /**
         * True for a host or an invited participant, the cases in which staff order sums join the
         * displayed totals.
         */
        private fun hasGroupOrderSum(): Boolean = isGroupOrderHostProvider() || isInvitedToGroupOrderProvider()

        private fun calculateDeliveryCost(totalCartPrice: BigDecimal): BigDecimal {
            /**
             * Invited participants are never charged delivery; every other case is priced by
             * PriceCalculator.
             */
            if (isInvitedToGroupOrderProvider()) return BigDecimal.ZERO
            return PriceCalculator.deliveryCost(
                args.restaurant.freeDeliveryFrom,
                totalCartPrice,
                args.restaurant.deliveryPrice,
                args.restaurant.isOurDelivery(),
                shoppingCartModel.isGroupOrder(args.restaurantOrSupplierId)
            )
        }

        /**
         * Sums the staff order sums, starting from zero, so an empty staff list gives 0.
         */
        private fun List<GroupStaff>.sumOrderSums(): BigDecimal {
            var groupOrderSum = BigDecimal.valueOf(0)
            forEach {
                groupOrderSum = groupOrderSum.add(it.orderSum)
            }
            return groupOrderSum
        }

        // Top-up hint text and the missing amount, when the balance doesn't cover the order.
        private fun buildMinSumHint(orderSum: BigDecimal): Pair<String, BigDecimal>? {
            // Returns null whenever canPayWithTopUp is false, so only supplier or host orders
            // above the available balance, with the payment system available, get a top-up hint
            // and amount.
            val availableBalance = authRepository.getAvailableBalance(args.isSupplier)
            val remainingToFreeDelivery = PriceCalculator.remainingToFreeDelivery(orderSum, availableBalance)
            if (canPayWithTopUp(orderSum)) {
                return Pair(
                    context.getString(R.string.shopping_cart_pay_with_top_up, remainingToFreeDelivery.formatCurrency()),
                    remainingToFreeDelivery
                )
            }
            return null
        }

        /**
         * Branches are checked in order: invited, host, takeaway, supplier, then a plain order.
         * The first match decides the button state and hints.
         */
        private fun buildTotalState(totalSum: BigDecimal): OrderTotalState {
            // The hint says the order starts at the minimum and asks to add the remaining amount,
            // shown in bold; when the hint is hidden the shared empty text is returned.
            fun buildMinSumText(minSum: BigDecimal, remainingSum: BigDecimal, visible: Boolean): SpannedString {
                if (visible) {
                    val builder = SpannableStringBuilder()
                    builder.append(String.format("Заказ от %s. Добавьте еще на ", minSum.formatCurrency()))
                    builder.append(
                        remainingSum.formatCurrency(),
                        StyleSpan(Typeface.BOLD),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    return SpannedString(builder)
                }
                return EMPTY_TEXT
            }

            val totalCartPrice = shoppingCartModel.getCartTotalPrice(args.restaurantOrSupplierId)
            authRepository.getAvailableBalance(args.isSupplier)
            val minSum = args.restaurant.minSum
            val initialSendButtonEnabled = totalCartPrice >= minSum
            if (isInvitedToGroupOrderProvider()) return OrderTotalState(true)
            // For a host, the minimum applies to the own cart plus all staff sums. For example,
            // minimum 1000, own cart 300 and staff 200 + 250 give 750, so 250 remains, the hint
            // shows and the button stays off.
            if (isGroupOrderHostProvider()) {
                val groupOrderStaff = shoppingCartModel.getStaffCartEntries(args.restaurantOrSupplierId)
                val allStaffFinished = groupOrderStaff.all { it.isDone }
                val groupOrderSum = groupOrderStaff.sumOrderSums()
                val totalGroupSum = totalCartPrice.add(groupOrderSum)
                val sendButtonEnabled = totalGroupSum >= minSum
                val remainingSum = minSum.subtract(totalGroupSum)
                val minSumHintVisible = !sendButtonEnabled
                val minSumHintText = buildMinSumText(minSum, remainingSum, minSumHintVisible)
                // The button is enabled only when the group minimum is reached, every staff entry
                // is done, and canPayWithTopUp is false for the order sum.
                val topUpRequired = !canPayWithTopUp(totalSum) && sendButtonEnabled && allStaffFinished
                return OrderTotalState(
                    sendButtonEnabled = topUpRequired,
                    minSumHintVisible = minSumHintVisible,
                    minSumHintText = minSumHintText,
                    groupOrderHintVisible = !allStaffFinished
                )
            }
            if (args.isTakeaway) {
                return OrderTotalState(true)
            }
            if (args.isSupplier) {
                // For suppliers the button follows canPayWithTopUp inverted: it is on when no
                // top-up applies to the order sum.
                val sendButtonEnabled = canPayWithTopUp(totalSum)
                return OrderTotalState(!sendButtonEnabled)
            }
            // For a plain order the minimum applies to the own cart only. For example, minimum 500
            // and cart 350 leave 150, show the hint and disable the button; at exactly 500 the
            // button is enabled.
            val remainingSum = minSum.subtract(totalCartPrice)
            val minSumHintVisible = !initialSendButtonEnabled
            val minSumHintText = buildMinSumText(minSum, remainingSum, minSumHintVisible)
            return OrderTotalState(
                sendButtonEnabled = initialSendButtonEnabled,
                minSumHintVisible = minSumHintVisible,
                minSumHintText = minSumHintText
            )
        }

        /**
         * All three conditions must hold: the payment system is usable, the order exceeds the
         * available balance, and the order is a supplier or group host order. For example, order
         * 350 against balance 200 leaves 150 over, so true for a host with payment enabled.
         */
        private fun canPayWithTopUp(orderSum: BigDecimal): Boolean {
            val availableBalance = authRepository.getAvailableBalance(args.isSupplier)
            val paymentSystemIsAvailable = authRepository.canUsePaymentSystem()
            return paymentSystemIsAvailable &&
                orderSum.subtract(availableBalance).compareTo(BigDecimal.ZERO) > 0 &&
                (args.isSupplier || isGroupOrderHostProvider())
        }

        /**
         * Maps a check action to a gift item by its id, description and name; the change button
         * flag is passed in, and the last flag is always false.
         */
        private fun CheckOrderResponse.Action.buildGiftItem(changeButtonVisible: Boolean): CartGiftAdapterItem =
            CartGiftAdapterItem(id, description, name, changeButtonVisible, false)

        /**
         * Appends at most one gift item. With a valid choice it shows that action; with choice 0
         * it picks the first action and stores it; with no actions it resets the choice to 0.
         */
        fun addGifts(adapterItems: MutableList<AdapterItem>) {
            val checkOrderResponse = checkOrderRepository.getCachedOrder(args.restaurantOrSupplierId)
            val actions = checkOrderResponse?.actions ?: emptyList()
            // The change button is shown only when there is more than one action, matching the
            // CHANGE_GIFT check in onAction.
            val singleAction = actions.size == 1
            if (actions.isNotEmpty()) {
                val selectedActionId = giftSelectionHolder.selectedActionId
                if (selectedActionId > 0) {
                    // A chosen id that is missing from the actions adds no item here;
                    // validateGiftSelection resets such an id after the next check.
                    actions.find { selectedActionId == it.id }?.let { action ->
                        adapterItems.add(action.buildGiftItem(!singleAction))
                    }
                } else {
                    actions.firstOrNull()?.let { action ->
                        giftSelectionHolder.selectAction(action.id)
                        adapterItems.add(action.buildGiftItem(!singleAction))
                    }
                }
            } else {
                giftSelectionHolder.selectAction(0)
            }
        }

        /**
         * Adds a header with the plural count of all units, for example 2 + 3 units giving 5, then
         * one item per cart line.
         */
        fun addDishes(adapterItems: MutableList<AdapterItem>) {
            val cartDishes = shoppingCartModel.getDishes(args.restaurantOrSupplierId)
            val totalDishCount = cartDishes.sumOf { it.dishCount }
            adapterItems.add(
                CartDishHeaderAdapterItem(
                    Plurals.GOODS.formatWithCount(context, totalDishCount)
                )
            )
            val hasGifts = !checkOrderRepository.getCachedOrder(args.restaurantOrSupplierId)?.actions.isNullOrEmpty()
            // The mapper's flag is true for every line except the last, and for all lines when a
            // gift item follows.
            cartDishes.forEachIndexed { index, data ->
                adapterItems.add(
                    cartDishAdapterItemMapper.invoke(
                        data,
                        hasGifts || cartDishes.isNotLastIndex(index)
                    )
                )
            }
        }

        /**
         * Takeaway and supplier carts have no group order block. Guests and hosts without staff
         * get an info item, an invited user gets the invited item, and a host with staff gets a
         * counter item.
         */
        fun addGroupOrder(adapterItems: MutableList<AdapterItem>) {
            if (args.isTakeaway || args.isSupplier) {
                Timber.tag("ShoppingCartViewModel").d("addGroupOrder: group order block disabled")
                return
            }
            val groupOrderStaff = shoppingCartModel.getStaffCartEntries(args.restaurantOrSupplierId)
            if (!authRepository.isAuthorized()) {
                adapterItems.add(
                    GroupInfoAdapterItem(
                        "Участники группового заказа",
                        "Авторизованные пользователи могут разделить минимальную сумму заказа с другими — каждый оплатит свою часть"
                    )
                )
                return
            }
            if (authRepository.isAuthorized() && groupOrderStaff.isEmpty() && !isInvitedToGroupOrderProvider()) {
                adapterItems.add(
                    GroupInfoAdapterItem(
                        "Участники группового заказа",
                        "Пригласите коллег или друзей, чтобы разделить с ними минимальную сумму заказа"
                    )
                )
                return
            }
            when {
                isInvitedToGroupOrderProvider() -> {
                    adapterItems.add(
                        CartGroupOrderAdapterItem(
                            "",
                            "",
                            OrderItemState.INVITED
                        )
                    )
                }
                // The host item shows finished staff over all staff, for example 2 / 3, with the
                // formatted staff sum; the host's own cart is not included here.
                groupOrderStaff.isNotEmpty() -> {
                    val size = groupOrderStaff.size
                    val groupOrderSum = groupOrderStaff.sumOrderSums()
                    val cartedCount = groupOrderStaff.count { it.isDone }
                    adapterItems.add(
                        CartGroupOrderAdapterItem(
                            "$cartedCount / $size",
                            groupOrderSum.formatCurrency(),
                            OrderItemState.HOST
                        )
                    )
                }
                else -> {
                    // The returns above leave no staff-and-invitation case for this branch.
                    throw IllegalStateException("Unknown group order state")
                }
            }
        }

        /**
         * The address mode is chosen by priority: host, then invited, then supplier (B2C or B2B by
         * the user's individual-order flag), then takeaway with the restaurant address, otherwise
         * a plain restaurant order.
         */
        fun addHeader(adapterItems: MutableList<AdapterItem>) {
            val addressChooserType = when {
                isGroupOrderHostProvider() -> AddressChooserType.GroupOrderHost
                isInvitedToGroupOrderProvider() -> AddressChooserType.GroupOrderInvited
                args.isSupplier -> {
                    val isB2COrder = authRepository.currentUser?.canIndividualObedOrder == true
                    if (isB2COrder) AddressChooserType.ObedOrderB2C else AddressChooserType.ObedOrderB2B
                }
                args.isTakeaway -> AddressChooserType.TakeawayOrder(args.restaurant.address.full)
                else -> AddressChooserType.RestaurantOrder
            }
            val orderAddressText = addressChooserHelper.resolveAddress(addressChooserType)
            // Delivery in the header is priced on the own cart total, while addTotal prices it on
            // the group total for hosts and invited users.
            val deliveryCostText = calculateDeliveryCost(
                shoppingCartModel.getCartSummary(args.restaurantOrSupplierId).totalPrice
            ).formatCurrency()
            adapterItems.add(
                CartHeaderAdapterItem(
                    orderAddressText,
                    args.restaurant.deliveryAvgTimeText.capitalize(),
                    deliveryCostText
                )
            )
        }

        /**
         * Builds the totals item. For a host, the staff sums join the cart for delivery and for
         * the group sum, but the payable sum is the own cart plus delivery; for example cart 300
         * and staff 450 give a total of 750, a payable 300 + delivery and a group 750 + delivery.
         */
        fun addTotal(adapterItems: MutableList<AdapterItem>, bottomInsets: Int) {
            val cartSummary = shoppingCartModel.getCartSummary(args.restaurantOrSupplierId)
            if (cartSummary.totalCalories > 0) {
                cartSummary.formatCaloriesWithSuffix("Ккал")
            }
            val totalCartPrice = cartSummary.totalPrice
            val totalSum: BigDecimal = if (hasGroupOrderSum()) {
                val groupOrderStaff = shoppingCartModel.getStaffCartEntries(args.restaurantOrSupplierId)
                val groupOrderSum = groupOrderStaff.sumOrderSums()
                groupOrderSum.add(totalCartPrice)
            } else {
                totalCartPrice
            }
            val deliveryCost = calculateDeliveryCost(totalSum)
            // An invited user's sum still includes the staff sums, with delivery forced to zero;
            // any other non-host user pays cart plus delivery.
            val orderSum = if (isGroupOrderHostProvider()) totalCartPrice.add(deliveryCost) else totalSum.add(deliveryCost)
            val orderSumText = orderSum.formatCurrency()
            val topUpHint = buildMinSumHint(orderSum)
            val orderTotalState = buildTotalState(orderSum)
            // Fixed 16 dp converted to pixels, plus the latest bottom inset.
            val bottomPadding = (16).dpToPx() + bottomInsets
            updateMinSumHintText(orderTotalState.minSumHintText)
            val freeDeliveryFrom = args.restaurant.freeDeliveryFrom
            // Uses the combined total, so for group orders staff sums count toward free delivery;
            // for example, a threshold of 1000 and a total of 750 show 250 to go.
            val remainingSumForFreeDeliveryText = if (totalSum < freeDeliveryFrom) {
                val remainingSum = freeDeliveryFrom.subtract(totalSum)
                "До бесплатной доставки ${remainingSum.formatCurrency()}"
            } else {
                ""
            }
            val deliveryCostText = if (deliveryCost > BigDecimal.ZERO) {
                deliveryCost.formatCurrency()
            } else {
                // Zero delivery reads as free, except for an invited user, who sees no delivery
                // text.
                if (!isInvitedToGroupOrderProvider()) "Бесплатно" else ""
            }
            // Only hosts see a group sum: all sums plus delivery.
            val groupOrderSumText = if (isGroupOrderHostProvider()) {
                totalSum.add(deliveryCost).formatCurrency()
            } else {
                ""
            }
            adapterItems.add(
                CartTotalAdapterItem(
                    totalCartPrice.formatCurrency(),
                    null,
                    deliveryCostText,
                    groupOrderSumText,
                    orderSumText,
                    topUpHint?.first,
                    topUpHint?.second,
                    orderTotalState.sendButtonEnabled,
                    bottomPadding,
                    hasGroupOrderSum(),
                    orderTotalState.groupOrderHintVisible,
                    remainingSumForFreeDeliveryText
                )
            )
        }
    }

    /**
     * Holds the chosen gift action id, where 0 means none. It is shared by the builder, send-order
     * navigation and the gift screen result.
     */
    class GiftSelectionHolder(private val buildAdapterUpdater: () -> Unit) {
        var selectedActionId = 0
            private set

        // Receives the action picked on the gift selection screen.
        val resultReceiver: ResultReceiver = object : ResultReceiver(null) {
            // Built with a null handler, so results may arrive on any thread. Only result code 2
            // is handled; it stores the int under "intValue" as the choice and rebuilds the list.
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                if (resultCode == 2) {
                    val id = resultData.getInt("intValue")
                    selectedActionId = id
                    buildAdapterUpdater()
                }
            }
        }

        /**
         * Only stores the id and does not rebuild; callers run inside or before a buildAdapter.
         */
        fun selectAction(actionId: Int) {
            selectedActionId = actionId
        }
    }
}
