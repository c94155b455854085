/*
 * sendOrderData is the one order draft: initialLoad fills it, adapter actions and the two result
 * receivers edit it, and buildAdapter rebuilds the whole item list from it into state after each
 * change that affects what is shown. initialLoad must run after args are bound; for restaurants it
 * then loads the delivery schedule through checkOrder. sendOrder checks the minimum sum, sends the
 * order through orderModel, runs payForOrder, and then opens the bank page, completes the order or
 * shows an error. The sending flag spans that whole chain and blocks a second submission.
 */
package ru.rennovo.client.screens.order.checkout

import adapter.ActionHandler
import adapter.AdapterItem
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.text.SpannedString
import app.cart.ShoppingCartModel
import com.github.terrakok.cicerone.Router
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import location.LocationEntity
import logging.Logger
import mvi.StateViewModel
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.data.repositories.CardPaymentRepository
import ru.rennovo.client.data.repositories.CheckOrderRepository
import ru.rennovo.client.data.repositories.LocationRepository
import ru.rennovo.client.data.repositories.StaffAddressRepository
import ru.rennovo.client.gpay.GooglePayRepository
import ru.rennovo.client.helpers.PriceCalculator
import ru.rennovo.client.model.GroupOrderModel2
import ru.rennovo.client.model.OrderModel
import ru.rennovo.client.model.dto.CheckOrderResponse
import ru.rennovo.client.model.dto.OrderResultResponse
import ru.rennovo.client.model.dto.UserAddressType
import ru.rennovo.client.model.enums.Reference
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.screens.common.complete.CompleteOrderHelper
import ru.rennovo.client.screens.order.checkout.adapter.CheckoutAdapter.AdapterAction
import ru.rennovo.client.screens.order.checkout.adapter.delegates.CheckoutAddressAdapterItem
import ru.rennovo.client.screens.order.checkout.adapter.delegates.CheckoutCommentAdapterItem
import ru.rennovo.client.screens.order.checkout.adapter.delegates.CheckoutNameAdapterItem
import ru.rennovo.client.screens.order.checkout.adapter.delegates.CheckoutPaymentMethodAdapterItem
import ru.rennovo.client.screens.order.checkout.adapter.delegates.CheckoutTimeAdapterItem
import ru.rennovo.client.screens.order.checkout.adapter.delegates.CheckoutTotalAdapterItem
import ru.rennovo.client.screens.order.checkout.payment.CheckoutSelectPaymentConfiguration
import ru.rennovo.client.screens.order.checkout.selecttime.AvailableOrderDateTime
import ru.rennovo.client.screens.order.checkout.selecttime.OrderDateTimeModel
import ru.rennovo.client.screens.order.common.PaymentModel
import ru.rennovo.client.screens.order.common.SendOrderData
import ru.rennovo.client.screens.order.common.SendOrderException
import ru.rennovo.client.screens.order.common.isBindedCard
import ru.rennovo.client.screens.order.common.isCreditCard
import ru.rennovo.client.screens.order.send.SendOrderPresenter.OrderState
import ru.rennovo.client.screens.restaurant.list.ErrorSideEffect
import ru.rennovo.client.utils.PhoneNumberSplitter
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.formatCurrency
import ru.rennovo.core.utils.ext.ioToMain
import settings.UserSettingsPreferences
import java.math.BigDecimal

/**
 * Checkout: address, name and phone, delivery time, payment method, comment and totals; sends the
 * order and pays for it by card when the chosen method needs it.
 */
class CheckoutViewModel(
    private val context: Context,
    private val router: Router,
    private val authRepository: AuthRepository,
    private val shoppingCartModel: ShoppingCartModel,
    private val groupOrderModel: GroupOrderModel2,
    private val orderModel: OrderModel,
    private val googlePayRepository: GooglePayRepository,
    private val userSettingsPreferences: UserSettingsPreferences,
    private val staffAddressRepository: StaffAddressRepository,
    private val checkOrderRepository: CheckOrderRepository,
    private val locationRepository: LocationRepository,
    private val cardPaymentRepository: CardPaymentRepository,
    private val completeOrderHelper: CompleteOrderHelper,
) : StateViewModel<CheckoutUiState, CheckoutUiState>(), ActionHandler<AdapterAction> {

    /**
     * Filled by argument binding; being lateinit, any read before that throws, and restaurantId
     * and most methods read it.
     */
    @Arguments
    private lateinit var args: CheckoutFragmentArgs

    /**
     * The order draft; the same object is also handed to the payment screen's configuration.
     */
    private val sendOrderData = SendOrderData()
    /**
     * Null until the check succeeds and always null for suppliers; timeTitle then falls back to
     * the time alone.
     */
    private var checkOrderResponse: CheckOrderResponse? = null
    /**
     * Dates in the order the server sent them, each with its name and time slots; buildAdapter
     * passes schedule.isNotEmpty() to the time item.
     */
    private var schedule = LinkedHashMap<String, AvailableOrderDateTime>()
    private var selectedDateTime = OrderDateTimeModel.empty
    /**
     * Forwarded to the total item on each rebuild.
     */
    private var bottomInset = 0
    /**
     * True from submission until the send-and-pay chain succeeds or fails; it stops repeated
     * sendOrder calls and clears the total item's send flag.
     */
    private var sending = false

    private val restaurantId: Int get() = args.restaurantOrSupplierId

    /**
     * Its handler runs on the main looper, so the draft and state are changed on the main thread;
     * results without an OrderDateTimeModel under the key are ignored.
     */
    private val timeResultReceiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            val dateTime = resultData?.getSerializable("selectedOrderDateTime") as? OrderDateTimeModel ?: return
            selectDateTime(dateTime)
            buildAdapter()
        }
    }

    /**
     * The id is a server id for cash, card or account, or a bound card id; an id that matches
     * nothing sets the payment model to null, which hides the payment item and turns off sending.
     */
    private val paymentResultReceiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            val selectedId = resultData?.getString("resultValue") ?: return
            sendOrderData.setPaymentModel(paymentModelOf(selectedId))
            buildAdapter()
        }
    }

    init {
        // The screen starts loading until initialLoad has either finished the check or skipped it.
        state = CheckoutUiState(loading = true)
    }

    /**
     * No mapping step is needed: the view state is the UI state itself.
     */
    override fun CheckoutUiState.toViewState(): CheckoutUiState = this

    /**
     * The form is filled from the current user, the saved location and the arguments, then drawn
     * at once, before the schedule arrives.
     */
    fun initialLoad() {
        val user = authRepository.currentUser
        val location = locationRepository.loadSavedLocation()
        with(sendOrderData) {
            setRestaurantId(restaurantId)
            setIdMenu(args.restaurant.menuId)
            // An actionId of zero or below is stored as null.
            setActionId(args.actionId.takeIf { it > 0 })
            setName(user?.firstName.orEmpty())
            // An empty or missing user phone falls back to the phone kept in the preferences.
            setPhone(user?.phone?.takeIf { it.isNotEmpty() } ?: userSettingsPreferences.getPhone())
            setAddressCity(location.city)
            setAddressStreet(location.street)
            setAddressBuilding(location.building)
            setAddressFull(location.address)
            setOrderSum(totalSum())
            // Must come before the payment default: defaultPaymentModel reads isCanPlaceOrder, so
            // the account is preselected only when the balance covers the total, including
            // delivery.
            setCanPlaceOrder(PriceCalculator.hasSufficientFunds(authRepository.getAvailableBalance(args.isSupplier), totalSum()))
            setPaymentModel(defaultPaymentModel())
        }
        buildAdapter()
        // Suppliers get no check and no schedule, so their form is final here.
        if (args.isSupplier) {
            state = state.copy(loading = false)
            return
        }
        // The check sends the location, the restaurant, each dish id with its count, and the
        // takeaway flag.
        checkOrderRepository.checkOrder(
            location,
            restaurantId,
            shoppingCartModel.getDishes(restaurantId).map { CheckOrderRepository.CheckSubOrder(it.dishId, it.dishCount) },
            args.isTakeaway,
        ).subscribe({ response ->
            checkOrderResponse = response
            // Copies the calendar into insertion-ordered maps, so dates and slots keep the
            // server's order in the dialog.
            schedule = response.deliveryCalendar.entries.associateTo(LinkedHashMap()) { (date, desc) ->
                date to AvailableOrderDateTime(desc.name, LinkedHashMap(desc.schedule))
            }
            val defaultSchedule = response.defaultSchedule
            // The default time text is found by date, then by slot key: dateMin "d1" and time "k"
            // read schedule["d1"].schedule["k"]; a missing date or slot gives "" while the date
            // and key are still selected.
            val time = schedule[defaultSchedule.dateMin]?.schedule?.get(defaultSchedule.time).orEmpty()
            selectDateTime(OrderDateTimeModel(defaultSchedule.dateMin, time, defaultSchedule.time))
            state = state.copy(loading = false)
            buildAdapter()
        }, { e ->
            CheckOrderErrorLogger(e)
            state = state.copy(loading = false)
            // On failure the schedule stays empty and the rest of the form stays usable.
            stateChannel.tryEmit(ErrorSideEffect(errorMessage(e)))
        }).let(::addDisposable)
    }

    fun updateBottomInset(bottomInset: Int) {
        this.bottomInset = bottomInset
        buildAdapter()
    }

    /**
     * Text edits only update the draft and do not rebuild the list; value is null when no extra
     * arrives.
     */
    override fun onAction(adapterItem: AdapterItem, action: AdapterAction, extra: Bundle?) {
        Logger.tag(TAG).debug("onAction() called with: adapterItem = %s, action = %s", adapterItem, action)
        val value = extra?.getString("stringValue")
        when (action) {
            AdapterAction.SELECT_TIME ->
                stateChannel.tryEmit(ShowSelectTimeDialog(timeResultReceiver, selectedDateTime, schedule))
            // The payment screen gets the current id to mark, the draft and the list of offered
            // methods.
            AdapterAction.SELECT_PAYMENT -> router.navigateTo(
                Screens.checkoutSelectPaymentScreen(
                    selectedPaymentId(),
                    CheckoutSelectPaymentConfiguration(sendOrderData, paymentItems()),
                    paymentResultReceiver,
                )
            )
            AdapterAction.SEND_ORDER -> sendOrder()
            AdapterAction.EDIT_NAME -> sendOrderData.setName(value)
            AdapterAction.EDIT_PHONE -> sendOrderData.setPhone(value)
            AdapterAction.COMMENT -> sendOrderData.setComment(value)
            AdapterAction.ADDRESS_INFO_APT -> sendOrderData.setAddressApartment(value)
            AdapterAction.ADDRESS_INFO_ENTRANCE -> sendOrderData.setAddressEntrance(value)
            AdapterAction.ADDRESS_INFO_INTERCOM -> sendOrderData.setAddressDoorCode(value)
            AdapterAction.ADDRESS_INFO_FLOOR -> sendOrderData.setAddressFloor(value)
        }
    }

    /**
     * Keeps the dialog's selection and the draft's date, time and offset in step.
     */
    private fun selectDateTime(dateTime: OrderDateTimeModel) {
        selectedDateTime = dateTime
        sendOrderData.setDeliveryDate(dateTime.orderDate)
        sendOrderData.setDeliveryTime(dateTime.orderTime)
        sendOrderData.setDeliveryTimeOffset(dateTime.orderTimeOffset)
    }

    private fun cartSum(): BigDecimal = shoppingCartModel.getCartTotalPrice(restaurantId)

    /**
     * Takeaway and supplier orders never pay delivery; otherwise PriceCalculator weighs the cart
     * against the free-delivery threshold.
     */
    private fun deliverySum(): BigDecimal {
        val restaurant = args.restaurant
        if (args.isTakeaway || args.isSupplier) return BigDecimal.ZERO
        return PriceCalculator.deliveryCost(
            restaurant.freeDeliveryFrom, cartSum(), restaurant.deliveryPrice, restaurant.isOurDelivery(), false
        )
    }

    /**
     * Cart plus delivery: a cart of 500 with delivery 99 gives 599.
     */
    private fun totalSum(): BigDecimal = cartSum().add(deliverySum())

    /**
     * Only the cart counts: with minSum 700, a cart of 650 fails even if delivery would lift the
     * total above 700.
     */
    private fun isMinSumReached(): Boolean = cartSum() >= args.restaurant.minSum

    /**
     * Offered in the order cash, new card, each bound card, then account; every item is enabled
     * and the one whose id equals the selected id is marked. Suppliers never see cash but always
     * see card and account.
     */
    private fun paymentItems(): List<CheckoutSelectPaymentConfiguration.PaymentItem> {
        val restaurant = args.restaurant
        val selectedId = selectedPaymentId()
        val items = mutableListOf<CheckoutSelectPaymentConfiguration.PaymentItem>()
        fun add(model: PaymentModel, id: String) =
            items.add(CheckoutSelectPaymentConfiguration.PaymentItem(id, model.title, model.icon, true, id == selectedId))
        if (!args.isSupplier && restaurant.isCashPaymentAvailable()) {
            add(PaymentModel.createCash(), Reference.PaymentMethod.CASH.getServerId())
        }
        if (args.isSupplier || restaurant.isCardPaymentAvailable()) {
            add(PaymentModel.createCreditCardV2(), Reference.PaymentMethod.CREDIT_CARD.getServerId())
            authRepository.currentUser?.bindedCards?.forEach {
                add(PaymentModel.createFromBindedCardV2(it, sendOrderData.isSplitPaymentActive()), it.cardId.toString())
            }
        }
        if (args.isSupplier || restaurant.isObedPaymentAvailable()) {
            add(PaymentModel.createPersonalAccountModel(), Reference.PaymentMethod.PERSONAL_ACCOUNT.getServerId())
        }
        return items
    }

    /**
     * A bound card is identified by its card id, other methods by their server id; no model gives
     * "", which marks no item.
     */
    private fun selectedPaymentId(): String {
        val paymentModel = sendOrderData.getPaymentModel() ?: return ""
        return if (paymentModel.isBindedCard()) paymentModel.optionalBindedCardId.toString() else paymentModel.serverId
    }

    /**
     * The inverse of selectedPaymentId; an unknown id, or no current user, gives null.
     */
    private fun paymentModelOf(id: String): PaymentModel? = when (id) {
        Reference.PaymentMethod.CASH.getServerId() -> PaymentModel.createCash()
        Reference.PaymentMethod.CREDIT_CARD.getServerId() -> PaymentModel.createCreditCardV2()
        Reference.PaymentMethod.PERSONAL_ACCOUNT.getServerId() -> PaymentModel.createPersonalAccountModel()
        else -> authRepository.currentUser?.bindedCards?.find { it.cardId.toString() == id }
            ?.let { PaymentModel.createFromBindedCardV2(it, sendOrderData.isSplitPaymentActive()) }
    }

    /**
     * Priority: account when available and the balance suffices, then cash, then a new card, else
     * nothing.
     */
    private fun defaultPaymentModel(): PaymentModel? {
        val restaurant = args.restaurant
        return when {
            (args.isSupplier || restaurant.isObedPaymentAvailable()) && sendOrderData.isCanPlaceOrder() ->
                PaymentModel.createPersonalAccountModel()
            !args.isSupplier && restaurant.isCashPaymentAvailable() -> PaymentModel.createCash()
            args.isSupplier || restaurant.isCardPaymentAvailable() -> PaymentModel.createCreditCardV2()
            else -> null
        }
    }

    /**
     * Joins the date's name and the time with a space, so name N and time T give "N T"; missing
     * parts are dropped.
     */
    private fun timeTitle(): String {
        val desc = checkOrderResponse?.deliveryCalendar?.get(selectedDateTime.orderDate)
        return listOfNotNull(desc?.name, selectedDateTime.orderTime).joinToString(" ").trim()
    }

    /**
     * Rebuilds every item: the address only for delivery, the time only for restaurants, the
     * payment only when one is chosen.
     */
    private fun buildAdapter() {
        val items = mutableListOf<AdapterItem>()
        if (!args.isTakeaway) {
            items.add(
                CheckoutAddressAdapterItem(
                    sendOrderData.getAddressCity(),
                    sendOrderData.getAddressFull(),
                    sendOrderData.getAddressApartment(),
                    sendOrderData.getAddressEntrance(),
                    sendOrderData.getAddressDoorCode(),
                    sendOrderData.getAddressFloor(),
                )
            )
        }
        items.add(CheckoutNameAdapterItem(sendOrderData.getName(), sendOrderData.getPhone()))
        if (!args.isSupplier) {
            items.add(CheckoutTimeAdapterItem(timeTitle(), schedule.isNotEmpty()))
        }
        sendOrderData.getPaymentModel()?.let {
            items.add(CheckoutPaymentMethodAdapterItem(it.title, it.icon, true))
        }
        items.add(CheckoutCommentAdapterItem(sendOrderData.getComment()))
        items.add(
            CheckoutTotalAdapterItem(
                cartSum().formatCurrency(),
                deliverySum().formatCurrency(),
                totalSum().formatCurrency(),
                !sending && isMinSumReached() && sendOrderData.getPaymentModel() != null,
                bottomInset,
            )
        )
        // The hint is null once the minimum is reached, which removes it.
        val minSumHint = if (isMinSumReached()) null
        else SpannedString("Минимальная сумма заказа ${args.restaurant.minSum.formatCurrency()}")
        state = state.copy(minSumHintText = minSumHint, adapterData = items)
    }

    /**
     * A phone the splitter cannot split leaves both code and number null; missing entrance, door
     * code and floor become "".
     */
    private fun createUserAddress(): UserAddressType.Address {
        val phone = PhoneNumberSplitter.splitPhone(sendOrderData.getPhone())
        return UserAddressType.Address(
            name = sendOrderData.getName().orEmpty(),
            phoneCode = phone?.code,
            phoneNumber = phone?.number,
            street = sendOrderData.getAddressStreet(),
            building = sendOrderData.getAddressBuilding(),
            apt = sendOrderData.getAddressApartment(),
            entrance = sendOrderData.getAddressEntrance().orEmpty(),
            doorcode = sendOrderData.getAddressDoorCode().orEmpty(),
            floor = sendOrderData.getAddressFloor().orEmpty(),
        )
    }

    /**
     * Order of steps: block repeats, check the minimum, store the address, refresh the sum, then
     * mark sending and rebuild so the send flag clears before the request starts.
     */
    private fun sendOrder() {
        if (sending) return
        if (!isMinSumReached()) {
            stateChannel.tryEmit(ErrorSideEffect("Минимальная сумма заказа ${args.restaurant.minSum.formatCurrency()}"))
            return
        }
        val location: LocationEntity = locationRepository.loadSavedLocation()
        orderModel.userAddress = createUserAddress()
        // Recomputed at send time so the sum charged matches the current cart and delivery, not
        // the one from initialLoad.
        sendOrderData.setOrderSum(totalSum())
        sending = true
        state = state.copy(loading = true)
        buildAdapter()
        // A failed or empty response becomes a SendOrderException carrying the error body text; a
        // good body goes on to payForOrder.
        orderModel.sendOrder(
            context,
            location,
            sendOrderData,
            shoppingCartModel.getDishes(restaurantId),
            args.isSupplier,
            args.isTakeaway,
            null,
            null,
        ).flatMap { response ->
            if (response.isSuccessful && response.body() != null) Observable.create(EmitOrderResponse(response))
            else Observable.error(SendOrderException(response.errorBody()?.string()))
        }.flatMapSingle { response -> payForOrder(response.body()!!) }
            .ioToMain()
            .subscribe({ (order, orderState) ->
                sending = false
                state = state.copy(loading = false)
                buildAdapter()
                // A payment url wins over completion; with neither, the payment is reported as
                // failed.
                when {
                    orderState.paymentUrl.isNotEmpty() ->
                        router.navigateTo(Screens.paymentCardScreen(restaurantId, order, orderState.paymentUrl, false))
                    orderState.orderComplete -> completeOrderHelper.completeOrder(restaurantId, order, false)
                    else -> stateChannel.tryEmit(ErrorSideEffect("Оплата не прошла"))
                }
            }, { e ->
                Logger.tag(TAG).error(e, "sendOrder failed")
                // Every failure resets sending and loading and rebuilds, so the order can be sent
                // again.
                sending = false
                state = state.copy(loading = false)
                buildAdapter()
                stateChannel.tryEmit(ErrorSideEffect(errorMessage(e)))
            }).let(::addDisposable)
    }

    /**
     * Cash and the personal account need no payment step. A new card gets the bank page; a bound
     * card is charged at once and its transaction is polled until it is settled.
     */
    private fun payForOrder(order: OrderResultResponse): Single<Pair<OrderResultResponse, OrderState>> {
        val paymentModel = sendOrderData.getPaymentModel()
        // No model or a non-card method counts as complete at once.
        if (paymentModel == null || !paymentModel.isCreditCard()) {
            return Single.just(order to OrderState(true))
        }
        // A bound card id charges that card; null asks for a payment with a new card.
        val bindingId = if (paymentModel.isBindedCard()) paymentModel.optionalBindedCardId else null
        // The amount is the draft's sum, refreshed in sendOrder just before sending.
        return cardPaymentRepository.createPayment(args.isSupplier, order.orderId, sendOrderData.getOrderSum(), bindingId)
            .flatMap { payment ->
                val orderState = OrderState(false, payment.paymentUrl, payment.transaction)
                // A url means the bank page is needed; an empty url means the charge has started,
                // so the transaction is polled on the io scheduler and its result is mapped.
                if (payment.paymentUrl.isNotEmpty()) Single.just(orderState)
                else cardPaymentRepository.checkTransactionWithPolling(payment.transaction).subscribeOn(Schedulers.io())
                    .map(TransactionStateMapper(orderState))
            }.map { order to it }
    }

    /**
     * Prefers a non-empty server message from a SendOrderException, then the exception's own
     * message, then a fixed text.
     */
    private fun errorMessage(e: Throwable): String =
        (e as? SendOrderException)?.errorInfo?.errorMessage?.takeIf { it.isNotEmpty() }
            ?: e.message ?: "Возникла неизвестная ошибка в процессе отправки заказа"

    companion object {
        private const val TAG = "CheckoutViewModel"
    }
}
