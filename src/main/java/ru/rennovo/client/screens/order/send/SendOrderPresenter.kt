/*
 * Runs the order-sending screen. It fills sendOrderData from the user, the cart, the delivery
 * schedule and the list's edit events, and rebuilds the list items from it on every refresh.
 * initialLoad, onFirstViewAttach and attachView load the user, the payment methods, the schedule
 * and the supplier time slots. sendOrder then takes one of three paths. An authorised user with a
 * group order goes through proceedGroupOrder. The split-payment and Google Pay path charges the
 * card first and then sends the order. Every other order is sent first, and card payment follows
 * from createOrderPaymentState. controlOrderResponse, orderResultResponse and the payment lists
 * are shared between these paths and the list builders.
 */
package ru.rennovo.client.screens.order.send

import app.analytics2.AnalyticsTracker
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import io.reactivex.rxjava3.schedulers.Schedulers
import app.cart.ShoppingCartModel
import app.datetime.formatRelativeDate
import app.datetime.formatRelativeDay
import app.datetime.isSameLocalDate
import app.datetime.parseDate
import app.datetime.parseToEpochMillis
import util.PriceFormatter.formatPrice
import order.submit.SubmitGroupOrderParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import viewmodel.ViewModel2 as ItemViewModel
import listitems.ViewModelPool
import logging.Logger
import mainthread.MainThreadChecker
import checkoutmodel.AddressViewModel
import checkoutmodel.CommentViewModel
import checkoutmodel.DateDeliveryViewModel
import checkoutmodel.PaymentViewModel
import checkoutmodel.TotalViewModel
import checkoutmodel.UserNameViewModel
import ru.rennovo.client.utils.PhoneNumberSplitter.splitPhone as parsePhone
import settings.UserSettingsPreferences
import retrofit2.Response
import ru.rennovo.client.App
import ru.rennovo.client.base.presenter.BaseAdapterPresenter
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.data.repositories.CardPaymentRepository
import ru.rennovo.client.data.repositories.LocationRepository
import ru.rennovo.client.data.repositories.StaffAddressRepository
import ru.rennovo.client.extensions.toErrorSimple
import ru.rennovo.client.gpay.GooglePayRepository
import ru.rennovo.client.helpers.PaymentLabelHelper
import ru.rennovo.client.helpers.PriceCalculator
import ru.rennovo.client.model.ControlOrderModel
import ru.rennovo.client.model.GroupOrderModel2
import ru.rennovo.client.model.OrderModel
import ru.rennovo.client.model.dto.ControlOrderResponse
import ru.rennovo.client.model.dto.OrderResultResponse
import ru.rennovo.client.model.dto.UserAddressType
import ru.rennovo.client.model.dto.UserResponse
import ru.rennovo.client.model.dto.availableBalance
import ru.rennovo.client.model.enums.Reference
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.network.Api
import ru.rennovo.client.screens.common.complete.CompleteOrderHelper
import ru.rennovo.client.screens.dialogs.DateChooseDialog
import ru.rennovo.client.screens.dialogs.DateChooseDialogNew
import ru.rennovo.client.screens.order.common.DeliveryTimeModel
import ru.rennovo.client.screens.order.common.PaymentModel
import ru.rennovo.client.screens.order.common.SendOrderData
import ru.rennovo.client.screens.order.common.SendOrderException
import ru.rennovo.client.screens.order.common.isBindedCard
import ru.rennovo.client.screens.order.common.isCash
import ru.rennovo.client.screens.order.common.isCreditCard
import ru.rennovo.client.screens.order.common.isGooglePay
import ru.rennovo.client.screens.order.common.isPersonalAccount
import ru.rennovo.client.screens.order.send.adapter.SendOrderAdapter
import ru.rennovo.client.utils.AppPreferencesHolder
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.addAllClearing
import ru.rennovo.core.utils.ext.ioToMain
import ru.rennovo.client.screens.order.checkout.EmitOrderResponse
import ru.rennovo.core.utils.ext.lazyNone
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import ru.rennovo.client.R

/**
 * Presenter для экрана отправки заказа.
 */
@Deprecated(message = "Use CheckoutFragment")
class SendOrderPresenter :
    BaseAdapterPresenter<SendOrderView>() {

    /**
     * Result of the payment step after an order is sent. orderComplete is true when no card or
     * Google Pay payment has to be checked. paymentUrl opens the card page, transactionId can be
     * polled, and orderPaymentDetails holds the Google Pay method string.
     */
    data class OrderState(
        val orderComplete: Boolean,
        val paymentUrl: String = "",
        val transactionId: String = "",
        val orderPaymentDetails: String = "",
    )

    /**
     * Shared collaborators come from the application component. controlOrderModel, sendOrderData
     * and deliveryTimeModel are created per presenter, so their state lasts only as long as this
     * presenter.
     */
    private val api: Api = App.component.api()
    private val analytics: AnalyticsTracker = App.component.analytics()
    private val completeOrderHelper: CompleteOrderHelper = App.component.completeOrderHelper()
    private val orderSubmitter: GroupOrderModel2 = App.component.groupOrderModel()
    private val userRepository: AuthRepository = App.component.authRepository()
    private val controlOrderModel: ControlOrderModel = ControlOrderModel()
    private val shoppingCartModel: ShoppingCartModel = App.component.cartManager()
    private val customerRepository: LocationRepository = App.component.locationRepository()
    private val googlePayRepository: GooglePayRepository = App.component.googlePayRepository()
    private val orderModel: OrderModel = App.component.orderModel()
    /**
     * Collects every user choice: name, phone, address parts, comment, delivery date and time,
     * payment model and amounts. The order is sent from it.
     */
    private val sendOrderData: SendOrderData = SendOrderData()
    private val appPreferencesHolder: AppPreferencesHolder = App.component.appPreferencesHolder()
    private val userSettingsStore: UserSettingsPreferences = appPreferencesHolder.appPreferences.userSettingsPreferences
    private val cardPaymentRepository: CardPaymentRepository = App.component.cardPaymentRepository()
    private val savedAddressRepository: StaffAddressRepository = App.component.staffAddressRepository()
    private val deliveryTimeModel: DeliveryTimeModel = DeliveryTimeModel()

    /**
     * Filled by ArgumentsBinder in the fragment's onCreate. Any read before that throws, because
     * the property is lateinit.
     */
    @Arguments
    private lateinit var args: SendOrderFragmentArgs

    /**
     * Set by proceedGroupOrder. The group order success handler reads its delivery date.
     */
    private var orderRequest: SubmitGroupOrderParams? = null
    /**
     * Set by createOrderPaymentState. openPaymentCardScreen passes it on, and
     * completeOrderWithResult requires it to be non-null.
     */
    private var orderResultResponse: OrderResultResponse? = null
    /**
     * Null until the first checkOrder2 result arrives in requestData. Until then the date and time
     * dialogs and proceedGroupOrder do nothing.
     */
    private var controlOrderResponse: ControlOrderResponse? = null

    /**
     * SimpleDateFormat is not thread-safe. Keep use on one thread.
     * Locale.ROOT keeps ASCII digits whatever the device locale is.
     */
    private val dateFormat: SimpleDateFormat by lazyNone {
        SimpleDateFormat("dd.MM.yyyy", Locale.ROOT)
    }

    private val timeFormat: SimpleDateFormat by lazyNone {
        SimpleDateFormat("HH:mm", Locale.ROOT)
    }

    /**
     * Balance from the last user emission in onFirstViewAttach. A new value differing from it
     * triggers re-selection of the default payment.
     */
    private var lastBalance: BigDecimal = BigDecimal.ZERO

    /**
     * True until a schedule has been applied, either the server default in requestData or a time
     * picked in onDateSelected. This keeps later schedule reloads from overwriting the user's
     * choice.
     */
    private var firstLoad = true

    /**
     * Список **всех** PaymentModel у аутентифицированного пользователя.
     */
    private val allPaymentModels: MutableList<PaymentModel> = mutableListOf()

    /**
     * Список **недоступных** PaymentModel у аутентифицированного пользователя.
     */
    private val disabledPaymentModels: MutableList<PaymentModel> = mutableListOf()

    /**
     * Each read blocks until the cart has loaded the group order details, and returns its host id.
     * Any error yields 0, which hasSelectedGroupOrder treats as having no group order.
     */
    private val deliveryZoneId: Int
        get() = shoppingCartModel.loadGroupOrderDetails(args.restaurantOrSupplierId).map { it.groupOrderHostId }.onErrorReturnItem(0).blockingGet()

    private fun createOrderPaymentState(
        sendOrderData: SendOrderData,
        orderResult: Response<OrderResultResponse>,
    ): Observable<OrderState> {
        // These steps run when the method is called, not on subscribe. It stores the order result
        // with isSupplier and the delivery date millis, falling back to 0 if reading the date
        // throws. The response body must be non-null, and orderResultResponse.orderId is used
        // below.
        Logger.tag(TAG)
            .info("createCardPaymentIfNeeded(): sendOrderData=%s, orderResult=%s", sendOrderData, orderResult)

        // Сохраняем результат создания заказа
        orderResultResponse = orderResult.body()!!.copy(args.isSupplier, sendOrderData.let { runCatching { it.getDeliveryDateMillis() }.getOrDefault(0L) })

        // The body uses blockingGet/blockingFirst, so it must be subscribed off the main thread.
        // proceedOrder subscribes on Schedulers.io().
        return Observable.create { emitter ->
            var paymentUrl = ""
            var transactionId = ""
            var orderPaymentDetails = ""

            // The payment model must be set. proceedOrder sets it just before starting the chain
            // that calls this method.
            val paymentModel = sendOrderData.getPaymentModel()!!
            val isGooglePay = paymentModel.isGooglePay()
            // Google Pay is taken out of the credit card case, and a bound card counts only within
            // a credit card model. Each model therefore lands in at most one of the branches
            // below.
            val isCreditCard = paymentModel.isCreditCard() && !isGooglePay
            val hasBindedCard = isCreditCard && paymentModel.isBindedCard()
            // True only for a supplier order from a guest. It is passed to every payment creation
            // call.
            val isSupplier1 = args.isSupplier && !userRepository.isAuthorized()
            // Examples: a new card gives true, a bound card gives false, Google Pay gives true,
            // and cash or personal account gives false.
            val paymentNeedsToBeChecked = !hasBindedCard && (isCreditCard || isGooglePay)

            Logger.tag(TAG).info(
                "createCardPaymentIfNeeded(): creditCard=%s, hasBindedCard=%s, googlePay=%s, paymentNeedsToBeChecked=%s, isSupplier1=%s",
                isCreditCard, hasBindedCard, isGooglePay, paymentNeedsToBeChecked, isSupplier1,
            )

            // hasBindedCard already implies isCreditCard, so this branch covers every credit card
            // model. A card id is sent only for a bound card.
            if (isCreditCard || hasBindedCard) {
                Logger.tag(TAG).info("createCardPaymentIfNeeded(): creditCard || hasBindedCard")

                // Blocks the subscribing thread until the payment is created. The card amount
                // comes from the payment details that updatePaymentDetails filled.
                val createPaymentResponse = cardPaymentRepository.createPayment(
                    isSupplier1,
                    orderResultResponse!!.orderId,
                    sendOrderData.getPaymentDetails().getCardPaymentAmount(),
                    if (hasBindedCard) paymentModel.optionalBindedCardId else null,
                ).blockingGet()

                paymentUrl = createPaymentResponse.paymentUrl
                transactionId = createPaymentResponse.transaction
            } else if (isGooglePay) {
                Logger.tag(TAG).info("createCardPaymentIfNeeded(): googlePay")

                // Waits for the Google Pay sheet result through the view, then registers that
                // payment method string with the server for this order.
                val paymentResult =
                    googlePayRepository.requestPayment(
                        viewState,
                        sendOrderData.getPaymentDetails().getCardPaymentAmount(),
                    ).blockingFirst()

                val paymentMethodString = paymentResult.paymentMethodString

                val createPaymentTransactionIdResponse = cardPaymentRepository.createPaymentByGooglePay(
                    isSupplier1,
                    orderResultResponse!!.orderId,
                    sendOrderData.getPaymentDetails().getCardPaymentAmount(),
                    paymentMethodString,
                ).blockingGet()

                transactionId = createPaymentTransactionIdResponse.transaction
                paymentUrl = ""
                orderPaymentDetails = paymentResult.paymentMethodString
            }

            Logger.tag(TAG).info("createCardPaymentIfNeeded(): paymentUrl=%s, transactionId=%s", paymentUrl, transactionId)

            // Examples: cash gives orderComplete true and all strings empty, and proceedOrder then
            // completes at once. A new card gives false with a payment URL, which opens the card
            // screen.
            val orderState = OrderState(!paymentNeedsToBeChecked, paymentUrl, transactionId, orderPaymentDetails)

            emitter.onNext(orderState)
            emitter.onComplete()
        }
    }

    /**
     * Оплата части заказа картой или через GooglePay до отправки заказа.
     */
    private fun createCardPayment(paymentModel: PaymentModel): Observable<OrderState> =
        Observable.create { emitter ->
            MainThreadChecker.checkNotOnMainThread()
            // Charges only the card share. updatePaymentDetails must already have split the total,
            // so for a split payment this is the total minus the balance.
            val orderSum = sendOrderData.getPaymentDetails().getCardPaymentAmount()
            val isSupplier1 = args.isSupplier && !userRepository.isAuthorized()

            if (paymentModel.isGooglePay()) {
                val paymentMethodString =
                    googlePayRepository.requestPayment(viewState, orderSum).blockingFirst().paymentMethodString
                // Order id 0 is sent because this runs before the order exists. The order is sent
                // only after this transaction is confirmed.
                val response =
                    cardPaymentRepository.createPaymentByGooglePay(isSupplier1, 0, orderSum, paymentMethodString)
                        .blockingGet()
                emitter.onNext(OrderState(false, "", response.transaction))
            } else {
                // Non-Google Pay models go through createPaymentForBinding with the model's bound
                // card id. Both the URL and the transaction come back in the state.
                val response =
                    cardPaymentRepository.createPaymentForBinding(isSupplier1, orderSum, paymentModel.optionalBindedCardId).blockingGet()
                emitter.onNext(OrderState(false, response.paymentUrl, response.transaction))
            }
            emitter.onComplete()
        }

    /**
     * Always copies the street, building and optional parts, with null entrance, door code and
     * floor turned into empty strings. It returns the address only when the phone parses and the
     * name is non-empty.
     */
    private fun createUserAddress(): UserAddressType.Address? {
        val address = UserAddressType.Address()

        val phone = parsePhone(sendOrderData.getPhone())
        if (phone != null) {
            address.phoneCode = phone.code
            address.phoneNumber = phone.number
            // A parseable phone is also saved to user settings, so guests get it prefilled by
            // initialLoad next time.
            userSettingsStore.setPhone(sendOrderData.getPhone())
        }

        val name = sendOrderData.getName()
        val isNameEmpty = name.isNullOrEmpty()
        if (!isNameEmpty) {
            address.name = name!!
        }

        address.street = sendOrderData.getAddressStreet()
        address.building = sendOrderData.getAddressBuilding()
        address.entrance = sendOrderData.getAddressEntrance() ?: ""
        address.doorcode = sendOrderData.getAddressDoorCode() ?: ""
        address.apt = sendOrderData.getAddressApartment()
        address.floor = sendOrderData.getAddressFloor() ?: ""

        return if (phone != null && !isNameEmpty) address else null
    }

    /**
     * Label of the card or cash part in the total row. The title comes from the current payment
     * model.
     */
    private fun paymentLabel(): String =
        getString(R.string.send_order_payment_format, PaymentLabelHelper.getPaymentTitle(context, sendOrderData.getPaymentModel()))

    /**
     * Guests get an empty stream, so the user callback in onFirstViewAttach never fires for them.
     * Authorised users refetch their saved addresses before their user stream starts.
     */
    private fun loadUserIfAuthorized(): Observable<UserResponse> =
        if (userRepository.isAuthorized()) {
            savedAddressRepository.fetchAddresses()
                .flatMapObservable { userRepository.observeCurrentUser() }
        } else {
            Observable.empty()
        }

    private fun proceedWithOrderState(
        sendOrderData: SendOrderData,
        orderState: OrderState,
    ): Observable<OrderState> {
        // Если GooglePay - проверяем транзакцию
        val paymentModel = sendOrderData.getPaymentModel()!!
        // Only a Google Pay state with a transaction waits for checkTransactionWithPolling. Every
        // other state passes through unchanged, and a polling error fails the whole send chain.
        return if (paymentModel.isGooglePay() && orderState.transactionId.isNotEmpty()) {
            cardPaymentRepository.checkTransactionWithPolling(orderState.transactionId)
                .map { orderState }
                .toObservable()
        } else {
            Observable.just(orderState)
        }
    }

    /**
     * Each call reads deliveryZoneId, which blocks, and obtainPaymentModels calls this once per
     * restaurant payment method.
     */
    private fun hasSelectedGroupOrder(): Boolean = deliveryZoneId > 0

    private fun proceedGroupOrder(paymentModel: PaymentModel) {
        Logger.tag(TAG).info("proceedGroupOrder(): paymentModel=%s", paymentModel)

        // Without a loaded schedule there is no default time, so nothing is sent and no message is
        // shown.
        if (controlOrderResponse == null) {
            Logger.tag(TAG).warn("proceedGroupOrder: controlOrderType == null")
            return
        }

        val address = orderModel.userAddress

        val defaultSchedule = controlOrderResponse!!.defaultSchedule
        val time = defaultSchedule.time
        val calendar = Calendar.getInstance()
        // Delivery is set for now plus the restaurant's average delivery time in minutes. For
        // example, 45 minutes adds 2,700,000 ms, and the result is converted to whole seconds
        // below.
        calendar.timeInMillis = calendar.timeInMillis + args.restaurant.deliveryAvgTime * 60000
        val deliveryForMillis = calendar.timeInMillis / 1000
        val dateMin = defaultSchedule.dateMin

        // Built from the group host id, the restaurant, the payment server id, the computed
        // seconds, the default schedule's time offset, the comment, the address from sendOrder and
        // the phone.
        orderRequest = SubmitGroupOrderParams.create(
            deliveryZoneId,
            args.restaurantOrSupplierId,
            paymentModel.serverId,
            deliveryForMillis,
            time.toLong(),
            sendOrderData.getComment(),
            address,
            sendOrderData.getPhone(),
        )

        // Progress turns on inside doOnSubscribe, which runs on the main thread because of
        // subscribeOn. On success, progress turns off and the order completes with a response that
        // carries only the delivery date.
        orderSubmitter.submitGroupOrder(orderRequest!!)
            .doOnSubscribe {
                MainThreadChecker.checkOnMainThread()
                viewState.progress(true)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .ioToMain()
            .subscribeBy(
                onError = { error ->
                    MainThreadChecker.checkOnMainThread()
                    val errorSimple = error.toErrorSimple()

                    with(viewState) {
                        // An empty errorMessage falls back to the error field.
                        val errorMessage = errorSimple.errorMessage.takeIf { it.isNotEmpty() } ?: errorSimple.error
                        progress(false)
                        showErrorMessage(errorMessage)
                    }
                },
                onSuccess = { _ ->
                    MainThreadChecker.checkOnMainThread()
                    viewState.progress(false)

                    val response =
                        OrderResultResponse(
                            date = orderRequest?.dateDelivery ?: 0L,
                        )

                    completeOrderHelper.completeOrder(args.restaurantOrSupplierId, response, false)
                },
            )
            .track()
    }

    /**
     * Shows progress and disables the button for the whole send. Every outcome below re-enables
     * it, including errors.
     */
    private fun proceedOrder(paymentModel: PaymentModel) {
        Logger.tag(TAG).info("proceedOrder(): paymentModel=%s", paymentModel)

        viewState.apply {
            progress(true)
            sendButtonEnabled(false)
        }

        sendOrderData.setPaymentModel(paymentModel)

        // Sufficiency is checked against the cart total plus delivery, and the result is stored as
        // canPlaceOrder next to the order sum.
        val balance = userRepository.currentUser.availableBalance

        val hasBalance = PriceCalculator.hasSufficientFunds(balance, calculateTotalPrice())

        sendOrderData.apply {
            setOrderSum(calculateTotalPrice())
            setCanPlaceOrder(hasBalance)
        }

        // Выбранное время доставки есть только у поставщика
        val timeItem = if (args.isSupplier) {
            // Only supplier orders carry a selected slot. Its from and to bounds go to sendOrder,
            // and for restaurants both are null.
            deliveryTimeModel.getSelectedSlot()
        } else {
            null
        }

        // Google Pay, and a personal account model paid online with split payment on, take the
        // path that pays first. Every other model sends the order first and decides on card
        // payment afterwards.
        if (!paymentModel.isGooglePay() &&
            !(
                paymentModel.isPersonalAccount() &&
                    isOnlinePayment(paymentModel) &&
                    sendOrderData.isSplitPaymentActive()
            )
        ) {
            // The chain runs on io: send the order, store guest auth, create the payment state,
            // then poll Google Pay if needed. The blocking calls inside those steps rely on this.
            orderModel.sendOrder(
                context,
                customerRepository.loadSavedLocation(),
                sendOrderData,
                shoppingCartModel.getDishes(args.restaurantOrSupplierId),
                args.isSupplier,
                args.isTakeaway,
                timeItem?.from,
                timeItem?.to,
            )
                .subscribeOn(Schedulers.io())
                .flatMap { response -> fetchOrderAuthResponse(response) }
                .flatMap { response -> createOrderPaymentState(this.sendOrderData, response) }
                .flatMap { orderState -> proceedWithOrderState(this.sendOrderData, orderState) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error ->
                        val message = getErrorMessage(error)
                        Logger.tag(TAG).error(error, "proceedOrder(): Error sending order=%s", message)
                        with(viewState) {
                            // Any failure in the chain lands here. Only a SendOrderException keeps
                            // its server message; other errors show the generic text.
                            progress(false)
                            sendButtonEnabled(true)
                            showErrorMessage(message)
                        }
                    },
                    onNext = { orderState ->
                        MainThreadChecker.checkOnMainThread()
                        with(viewState) {
                            progress(false)
                            sendButtonEnabled(true)
                        }

                        val paymentUrl = orderState.paymentUrl
                        val orderComplete = orderState.orderComplete

                        Logger.tag(TAG)
                            .info("proceedOrder(): Order was sent successful: paymentUrl=%s, orderComplete=%s", paymentUrl, orderComplete)

                        when {
                            // The checks run in order. A state with both a URL and completion
                            // throws. A complete state finishes the order, and a URL opens the
                            // card page. A transaction without a URL finishes the order, and
                            // anything else throws.
                            paymentUrl.isNotEmpty() && orderComplete -> {
                                throw IllegalStateException("paymentUrl.isNotEmpty() && orderComplete")
                            }
                            orderComplete -> {
                                completeOrderWithResult()
                            }
                            paymentUrl.isNotEmpty() -> {
                                openPaymentCardScreen(paymentUrl)
                            }
                            orderState.transactionId.isNotBlank() && paymentUrl.isEmpty() -> {
                                completeOrderWithResult()
                            }
                            else -> {
                                throw IllegalStateException("Unknown send order state")
                            }
                        }
                    },
                )
                .track()
        } else {
            // The selected slot is passed on so the delayed order carries the same delivery
            // window.
            proceedOrderIfSplitPayment(paymentModel, timeItem)
        }
    }

    /**
     * Pays the card or Google Pay share before any order exists: create the payment, poll the
     * transaction, fetch the current user, then send the order.
     */
    private fun proceedOrderIfSplitPayment(paymentModel: PaymentModel, selectedTimeItem: DeliveryTimeModel.TimeItem?) {
        Logger.tag(TAG)
            .info("proceedOrderIfSplitPayment(): paymentModel=%s, selectedTimeItem=%s", paymentModel, selectedTimeItem)

        // The subscribeOn further down covers the whole upstream whatever its position, so the
        // create body runs on io as createCardPayment requires.
        createCardPayment(paymentModel)
            .flatMapSingle { paymentState ->
                val tag = Logger.tag(TAG)
                tag.info("proceedOrderIfSplitPayment(): orderState=%s", paymentState)
                // Waits until the server reports the transaction. A failure skips sending the
                // order and goes to onError.
                cardPaymentRepository.checkTransactionWithPolling(paymentState.transactionId)
            }
            .flatMap { checkTransactionResponse ->
                Logger.tag(TAG)
                    .info("proceedOrderIfSplitPayment(): checkTransactionResponse=%s", checkTransactionResponse)
                MainThreadChecker.checkNotOnMainThread()

                // Fetches the user before sending the order. Its result is only logged.
                userRepository.requestCurrentUser()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap { userResponse ->

                Logger.tag(TAG)
                    .info("proceedOrderIfSplitPayment(): userResponse=%s", userResponse)
                MainThreadChecker.checkNotOnMainThread()

                // Sends with the payment details already in sendOrderData, so the order carries
                // the split amounts set before payment.
                orderModel.sendOrder(
                    context,
                    customerRepository.loadSavedLocation(),
                    this.sendOrderData,
                    shoppingCartModel.getDishes(args.restaurantOrSupplierId),
                    args.isSupplier,
                    args.isTakeaway,
                    selectedTimeItem?.from,
                    selectedTimeItem?.to,
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    MainThreadChecker.checkOnMainThread()
                    val errorMessage = getErrorMessage(error)
                    Logger.tag(TAG).error(error, "proceedOrderIfSplitPayment(): Error sending orderError=%s", errorMessage)

                    with(viewState) {
                        // After a failure, payment state is rebuilt with default re-selection,
                        // which also refreshes the list.
                        progress(false)
                        sendButtonEnabled(true)
                        showErrorMessage(errorMessage)
                    }

                    refreshPaymentState(true)
                },
                onNext = { response ->
                    MainThreadChecker.checkOnMainThread()
                    Logger.tag(TAG).info("proceedOrderIfSplitPayment(): Order was sent successful")

                    with(viewState) {
                        progress(false)
                        sendButtonEnabled(true)
                    }

                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        // Success completes the order with the server body. A non-successful
                        // response or an empty body shows the parsed error body instead, and the
                        // order stays open.
                        completeOrderHelper.completeOrder(args.restaurantOrSupplierId, body, false)
                    } else {
                        viewState.showErrorMessage(getErrorMessage(SendOrderException(response.errorBody()?.string())))
                    }
                },
            )
            .track()
    }

    /**
     * Turns an unsuccessful response into a SendOrderException carrying the error body. For a
     * successful guest order that includes login data, it first saves that auth, blocking until it
     * completes.
     */
    private fun fetchOrderAuthResponse(
        response: Response<OrderResultResponse>,
    ): Observable<Response<OrderResultResponse>> {
        Logger.tag(TAG).info("mapOrderAuth(): response=%s", response)

        return Observable.create { emitter ->
            if (response.isSuccessful) {
                // A successful response must have a body, or the non-null assertion throws inside
                // the emitter.
                val orderResult = response.body()!!
                // Гостевой заказ может вернуть данные для авторизации
                if (!userRepository.isAuthorized() && orderResult.containsAuth()) {
                    val userResponse =
                        userRepository.saveAuthExternal(orderResult.login, orderResult.accessToken).blockingFirst()
                    Logger.tag(TAG).info("mapOrderAuth: userResponse=%s", userResponse)
                }
                EmitOrderResponse(response)(emitter)
                return@create
            }
            emitter.onError(SendOrderException(response.errorBody()?.string()))
        }
    }

    /**
     * Stores the picked date, then asks for a time from that date's schedule. With no schedule
     * loaded, only the date is stored.
     */
    private fun onDateSelected(year: Int, month: Int, day: Int) {
        sendOrderData.setDeliveryDate(year, month, day)
        if (controlOrderResponse != null) {
            val view = viewState
            val listener = object : DateChooseDialog.OnItemClickListenerDateChoose {
                override fun onTimeSelected(time: Int, textTime: String) {
                    sendOrderData.setDeliveryTime(textTime)
                    sendOrderData.setDeliveryTimeOffset(time)
                    // The user's choice wins from now on: clearing firstLoad keeps requestData
                    // from replacing it with the default schedule.
                    firstLoad = false
                    // Re-checks the order for the chosen date and time offset. The refresh that
                    // follows the result redraws the delivery row.
                    requestData(sendOrderData.getDeliveryDate()!!, time, null)
                }
            }
            // The schedule must have a description for the stored date, or the non-null assertion
            // throws.
            view.showTimeDialog(listener, controlOrderResponse!!.getDesc(sendOrderData.getDeliveryDate()!!)!!)
        }
    }

    private fun openTimeSelectDialog() {
        if (args.isSupplier) {
            // Supplier slots can be picked only after attachView has loaded them. In any other
            // state the tap does nothing.
            if (deliveryTimeModel.getState() == DeliveryTimeModel.State.READY) {
                val times = ArrayList<String>()
                // The dialog lists slot keys in the iteration order of timeSlotsList, and the
                // picked key is passed back to selectDate.
                for (entry in deliveryTimeModel.timeSlotsList.entries) {
                    times.add(entry.key)
                }
                viewState.showTimeDialogSimple(
                    object : DateChooseDialogNew.OnItemSelectedListener { override fun onItemSelected(index: Int, value: String) {
                        Logger.tag(TAG).info("onItemSelected: index=%s, value=%s", index, value)
                        deliveryTimeModel.selectDate(value)
                        refresh()
                    } },
                    times.toTypedArray(),
                )
            }
        } else {
            Logger.tag(TAG).info("openTimeSelectDialog: controlOrderResponseType=%s", controlOrderResponse)
            if (controlOrderResponse != null) {
                Logger.tag(TAG).info("openTimeSelectDialog: showDateDialog")
                // The delivery calendar must be present once a response exists. Its keys are the
                // selectable days, and an unparseable key becomes epoch millis 0.
                val deliveryCalendar = controlOrderResponse!!.deliveryCalendar!!
                val calendars = ArrayList<Calendar>()
                for (date in deliveryCalendar.keys) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = date.parseToEpochMillis() ?: 0L
                    calendars.add(calendar)
                }
                viewState.showDateDialog(calendars.toTypedArray()) { year, month, day ->
                    onDateSelected(year, month, day)
                }
            }
        }
    }

    /**
     * Asks the server for the order check with the saved location, the cart dishes and the
     * requested date and time. On each result it stores the response and refreshes, and errors
     * only show a message.
     */
    private fun requestData(dateDelivery: String, timeDelivery: Int, startTimeDelivery: String?) {
        controlOrderModel.checkOrder2(
            customerRepository.loadSavedLocation(),
            args.restaurantOrSupplierId,
            shoppingCartModel.getDishes(args.restaurantOrSupplierId),
            dateDelivery,
            timeDelivery,
            startTimeDelivery,
            args.isTakeaway,
        )
            .subscribeBy(
                onError = { error ->
                    Logger.tag(TAG).error(error, "requestData failed")
                    val errorSimple = error.toErrorSimple()
                    viewState.showErrorMessage(errorSimple.errorMessage.takeIf { it.isNotEmpty() } ?: errorSimple.error)
                },
                onNext = { data ->
                    controlOrderResponse = data
                    val defaultSchedule = controlOrderResponse!!.defaultSchedule
                    // При первой загрузке подставляем расписание по умолчанию
                    if (firstLoad) {
                        // Only the first result applies the server default offset, the earliest
                        // date and the description. Later reloads keep what sendOrderData already
                        // holds.
                        firstLoad = false
                        sendOrderData.setDeliveryTimeOffset(defaultSchedule.time)
                        sendOrderData.setDeliveryDate(defaultSchedule.dateMin)
                        sendOrderData.setDeliveryTime(defaultSchedule.description)
                    }
                    refresh()
                },
            )
            .track()
    }

    /**
     * Passes the stored order result with the URL so the card screen can finish this order.
     */
    private fun openPaymentCardScreen(paymentUrl: String) {
        router.navigateTo(
            Screens.paymentCardScreen(
                args.restaurantOrSupplierId,
                orderResultResponse,
                paymentUrl,
                false,
            ),
        )
    }

    /**
     * Throws if no order result has been stored, which happens when the chain fails before
     * createOrderPaymentState.
     */
    private fun completeOrderWithResult() {
        completeOrderHelper.completeOrder(
            args.restaurantOrSupplierId,
            requireNotNull(orderResultResponse),
            false,
        )
    }

    private fun getErrorMessage(error: Throwable): String {
        var message: String

        // Only a SendOrderException carries server text. Any other throwable maps to one fixed
        // generic message.
        if (error is SendOrderException) {
            val errorSimple = error.errorInfo
            message = errorSimple.errorMessage
        } else {
            message = "Возникла неизвестная ошибка в процессе отправки заказа"
        }

        return message
    }

    /**
     * Returns the cart total plus the delivery cost from PriceCalculator. That cost takes the
     * restaurant's free-delivery threshold and price, whether the restaurant delivers itself, and
     * whether the cart is a group order.
     */
    private fun calculateTotalPrice(): BigDecimal {
        val totalPrice = shoppingCartModel.getCartTotalPrice(args.restaurantOrSupplierId)
        return totalPrice.add(
            PriceCalculator.deliveryCost(
                args.restaurant.freeDeliveryFrom,
                totalPrice,
                args.restaurant.deliveryPrice,
                args.restaurant.isOurDelivery(),
                shoppingCartModel.isGroupOrder(args.restaurantOrSupplierId),
            ),
        )
    }

    private fun balanceLabel(): String =
        getString(R.string.send_order_payment_format, PaymentLabelHelper.getPersonalAccountLabel(context, userRepository.currentUser))

    private fun isOnlinePayment(paymentModel: PaymentModel): Boolean =
        paymentModel.isBindedCard() || paymentModel.isGooglePay()

    /**
     * The lock guards the list, which is refreshed from the user subscription in
     * onFirstViewAttach as well as from other callers.
     */
    private fun invalidatePayments(selectDefaultPayment: Boolean) {
        // The list rebuild and the clearing of disabled methods happen together under the list's
        // lock.
        synchronized(allPaymentModels) {
            disabledPaymentModels.clear()
            allPaymentModels.addAllClearing(
                obtainPaymentModels(),
                true,
            )
        }

        val userResponse = userRepository.currentUser

        val balance = userResponse.availableBalance

        // Sufficiency compares the available balance with the cart total plus delivery.
        val hasBalance = if (userResponse != null) {
            PriceCalculator.hasSufficientFunds(balance, calculateTotalPrice())
        } else {
            false
        }

        // Personal account is offered only when the restaurant accepts it and the balance covers
        // the total. Otherwise it goes into the disabled list.
        val allowPersonalAccount =
            Reference.PaymentMethod.hasPersonalAccount(args.restaurant.paymentMethods) && hasBalance

        sendOrderData.setCanPlaceOrder(hasBalance)
        // Split payment is offered only when the balance falls short, see shouldShowSplitPayment.
        sendOrderData.setSplitPayment(shouldShowSplitPayment(hasBalance))

        val bindedCards = userResponse?.bindedCards
        val hasBindedCard = !bindedCards.isNullOrEmpty()

        val isAuthenticated = userRepository.isAuthorized()

        val hasCreditCard = allPaymentModels.any { it.serverId == Reference.PaymentMethod.CREDIT_CARD.getServerId() }
        // Online payment is preferred for guests and for users whose balance falls short. Only an
        // authorised user with enough funds defaults to personal account.
        val selectOnlinePayment = !(isAuthenticated && hasBalance)

        if (!allowPersonalAccount) {
            disabledPaymentModels.add(
                PaymentModel.createPersonalAccount(),
            )
        }

        // Without re-selection the current model is kept, and only the lists and flags change.
        if (selectDefaultPayment) {
            sendOrderData.setPaymentModel(
                if (!hasCreditCard && !allowPersonalAccount) {
                    PaymentModel.createCash()
                } else if (selectOnlinePayment) {
                    if (googlePayRepository.isAvailable) {
                        // Google Pay, then the first bound card, then a new card. The split flag
                        // is passed in only when split is both offered and turned on.
                        PaymentModel.createPaymentModel(shouldShowSplitPayment(hasBalance) && sendOrderData.isSplitPaymentActive())
                    } else if (hasBindedCard) {
                        PaymentModel.createFromBindedCard(
                            bindedCards!![0],
                            shouldShowSplitPayment(hasBalance) && sendOrderData.isSplitPaymentActive(),
                        )
                    } else {
                        PaymentModel.createCreditCard()
                    }
                } else {
                    PaymentModel.createPersonalAccount()
                })

            Logger.tag(TAG)
                .info("invalidatePayments(): paymentModel=%s, disabledPaymentMethods=%s", sendOrderData.getPaymentModel(), disabledPaymentModels.size)
        }
    }

    /**
     * Rebuilds the payment lists, recomputes the amounts for the selected model and redraws.
     * refreshAdapter is not read.
     */
    private fun refreshPaymentState(selectDefaultPayment: Boolean, refreshAdapter: Boolean = true) {
        invalidatePayments(selectDefaultPayment)
        updatePaymentDetails()

        // Отрисовываем updatePaymentDetails()
        refresh()
    }

    /**
     * update(fromBalance, toPay, total), as read in buildViewModels. A model that is not cash,
     * card or personal account throws. sendOrderData.getPaymentModel() must already be set.
     */
    private fun updatePaymentDetails() {
        // Requires a selected model, or the non-null assertion throws.
        val paymentModel = sendOrderData.getPaymentModel()!!
        val totalPrice = calculateTotalPrice()
        val userResponse = userRepository.currentUser
        val paymentDetails = sendOrderData.getPaymentDetails()

        when {
            paymentModel.isCash() -> {
                paymentDetails.setAmounts(BigDecimal.ZERO, BigDecimal.ZERO, totalPrice)
            }
            paymentModel.isCreditCard() -> {
                paymentDetails.setAmounts(BigDecimal.ZERO, totalPrice, totalPrice)
            }
            !paymentModel.isPersonalAccount() -> {
                throw IllegalStateException("Неизвестое состояние оплат")
            }
            sendOrderData.isSplitPaymentActive() -> {
                // Часть суммы списывается со счета, остаток оплачивается картой
                val availableBalance = userResponse.availableBalance
                // Example: a total of 500 with a balance of 300 gives 300 from the balance and 200
                // by card, with a total of 500.
                paymentDetails.setAmounts(availableBalance, totalPrice.subtract(availableBalance), totalPrice)
            }
            else -> {
                // Personal account without split takes the whole total from the balance and
                // nothing by card.
                paymentDetails.setAmounts(totalPrice, BigDecimal.ZERO, totalPrice)
            }
        }
    }

    private fun addCommentItem(
        viewModelList: MutableList<ItemViewModel>,
        reusedViewModelList: SparseArray<ItemViewModel?>,
    ) {
        // Obtained through ViewModelPool with the reused list and the current comment. A missing
        // comment becomes an empty string in a new item.
        viewModelList.add(
            ViewModelPool.obtain(
                reusedViewModelList,
                CommentViewModel::class.java,
                { id -> CommentViewModel(id, sendOrderData.getComment() ?: "") },
                sendOrderData.getComment(),
            ),
        )
    }

    private fun addAddressItem(
        viewModelList: MutableList<ItemViewModel>,
        reusedViewModelList: SparseArray<ItemViewModel?>,
    ) {
        // The saved location must have a street and a building, or the non-null assertions throw.
        val currentAddress = customerRepository.loadSavedLocation()
        var street: String = currentAddress.street!!
        var building: String = currentAddress.building!!
        var entrance = ""
        var doorCode = ""
        var apartment = ""
        var floor = ""

        // The customer's street and building are stored in the order data before the takeaway
        // branch below. That branch changes only what is shown.
        sendOrderData.setAddressStreet(street)
        sendOrderData.setAddressBuilding(building)

        // Takeaway shows the restaurant's street and building with no extra fields.
        if (args.isTakeaway) {
            args.restaurant.address.full
            street = args.restaurant.address.street
            building = args.restaurant.address.building
        } else if (street.isNotBlank() && building.isNotBlank()) {
            // Entrance, door code, apartment and floor are shown from the first saved address that
            // matches both street and building. Without a match they stay empty.
            val savedAddress = savedAddressRepository.getAllAddresses().firstOrNull {
                it.street == street && it.building == building
            }
            if (savedAddress != null) {
                entrance = savedAddress.entrance
                doorCode = savedAddress.doorCode
                apartment = savedAddress.apartment
                floor = savedAddress.floor
            }
        }

        viewModelList.add(
            ViewModelPool.obtain(
                reusedViewModelList,
                AddressViewModel::class.java,
                { id ->
                    val title = if (args.isTakeaway) {
                        // The title depends on takeaway.
                        context.getString(R.string.select_takeaway_time)
                    } else {
                        context.getString(R.string.select_delivery_time)
                    }
                    AddressViewModel(
                        id,
                        title,
                        "$street, $building",
                        entrance,
                        doorCode,
                        apartment,
                        floor,
                        !args.isTakeaway,
                    )
                },
                entrance,
                doorCode,
                apartment,
                floor,
            ),
        )
    }

    @SuppressLint("DefaultLocale")
    private fun addDeliveryDateItem(
        viewModelList: MutableList<ItemViewModel>,
        reusedViewModelList: SparseArray<ItemViewModel?>,
    ) {
        // Suppliers whose user cannot place individual orders get no delivery row.
        if (args.isSupplier && !PaymentLabelHelper.canIndividualOrder(userRepository.currentUser)) {
            return
        }

        if (args.isSupplier) {
            val title = context.getString(R.string.delivery_time)
            // Supplier rows show the slot text from deliveryTimeModel, which attachView loads.
            val selectedTime = deliveryTimeModel.displayText
            viewModelList.add(
                ViewModelPool.obtain(
                    reusedViewModelList,
                    DateDeliveryViewModel::class.java,
                    { id -> DateDeliveryViewModel(id, title, selectedTime) },
                    title,
                    selectedTime,
                ),
            )
            return
        }

        // The stored delivery date must be present and parseable, or the non-null assertion
        // throws. requestData sets it on first load.
        val date = sendOrderData.getDeliveryDate()?.parseDate()!!
        // No day prefix when isSameLocalDate holds. Otherwise the relative day plus a comma goes
        // in front of the time.
        val dayPrefix = if (date.isSameLocalDate()) "" else date.formatRelativeDay(context) + ", "

        var timeText = sendOrderData.getDeliveryTime()
        // A missing or blank time, or either of the two fixed phrases (compared ignoring case), is
        // replaced by one fixed word.
        if (timeText == null ||
            timeText.isBlank() ||
            timeText.equals("сегодня как можно быстрее", true) ||
            timeText.equals("сегодня сейчас", true)
        ) {
            timeText = "сейчас"
        }

        val title = context.getString(if (args.isTakeaway) R.string.takeaway_time else R.string.delivery_time)
        // The time is lower-cased with the root locale and then capitalized, after the day prefix.
        val value = dayPrefix + timeText.lowercase(Locale.ROOT).capitalize()

        viewModelList.add(
            ViewModelPool.obtain(
                reusedViewModelList,
                DateDeliveryViewModel::class.java,
                { id -> DateDeliveryViewModel(id, title, value) },
                title,
                value,
            ),
        )
    }

    private fun addPaymentItem(viewModelList: MutableList<ItemViewModel>) {
        val availableBalance = userRepository.currentUser.availableBalance
        // No payment row is added until a payment model is selected.
        val paymentModel = sendOrderData.getPaymentModel() ?: return

        val isSplitPayment = sendOrderData.isSplitPaymentActive()
        // The balance text reads differently depending on whether split payment is on, and both
        // forms show the formatted balance.
        val balanceText = if (isSplitPayment) {
            balanceLabel() + " " + formatPrice(availableBalance)
        } else {
            "Списать со счета " + formatPrice(availableBalance) + "?"
        }
        // The split switch appears only when the balance falls short and the selected model is a
        // bound card or Google Pay.
        val showSplitPayment = shouldShowSplitPayment(sendOrderData.isCanPlaceOrder()) && isOnlinePayment(paymentModel)

        // Uses a fixed id 0 and is not taken from the pool.
        viewModelList.add(
            PaymentViewModel(0, paymentModel.title, balanceText, paymentModel.icon, showSplitPayment, isSplitPayment),
        )
    }

    private fun addUserNameItem(
        viewModelList: MutableList<ItemViewModel>,
        reusedViewModelList: SparseArray<ItemViewModel?>,
    ) {
        viewModelList.add(
            ViewModelPool.obtain(
                reusedViewModelList,
                UserNameViewModel::class.java,
                { id -> UserNameViewModel(id, sendOrderData.getName(), sendOrderData.getPhone()) },
                sendOrderData.getName(),
                sendOrderData.getPhone(),
            ),
        )
    }

    private fun obtainPaymentModels(): List<PaymentModel> {
        val list = ArrayList<PaymentModel>()
        // A missing user counts as having no bound cards.
        val bindedCards = userRepository.currentUser?.bindedCards ?: emptyList()
        val noBindedCards = bindedCards.isEmpty()

        // Google Pay always comes first when available, built with the current split flag.
        if (googlePayRepository.isAvailable) {
            list.add(PaymentModel.createPaymentModel(sendOrderData.isSplitPaymentActive()))
        }

        for (value in args.restaurant.paymentMethods) {
            // Method ids the Reference table does not know are skipped.
            val method = Reference.PaymentMethod.findByServerId(value) ?: continue

            // With bound cards, credit card becomes a new-card entry plus one entry per bound
            // card. These entries skip the group and takeaway filters below.
            if (!noBindedCards && method == Reference.PaymentMethod.CREDIT_CARD) {
                list.add(PaymentModel.createCard(title = "Новой картой онлайн"))
                for (card in bindedCards) {
                    list.add(PaymentModel.createFromBindedCard(card, sendOrderData.isSplitPaymentActive()))
                }
                continue
            }

            val title = PaymentLabelHelper.getPaymentMethodLabel(context, method, userRepository.currentUser)

            // With a group order selected, only personal account remains among the restaurant
            // methods.
            if (hasSelectedGroupOrder() && method != Reference.PaymentMethod.PERSONAL_ACCOUNT) {
                Logger.tag(TAG)
                    .info("buildAvailablePaymentMethods: skipped $method because isGroupOrder() == true")
                continue
            }

            // Takeaway drops cash.
            if (args.isTakeaway && method == Reference.PaymentMethod.CASH) {
                Logger.tag(TAG)
                    .info("buildAvailablePaymentMethods: skipped CASH because takeaway == true")
                continue
            }

            // Plain methods carry card id 0, which onViewAction uses to tell them apart from bound
            // cards.
            list.add(PaymentModel(method.getServerId(), 0L, title, PaymentModel.getIconRes(method)))
        }

        return list
    }

    /**
     * True only without a group order, with personal account accepted, and with a balance short of
     * the total. For example, a balance of 300 against a total of 500 gives true.
     */
    private fun shouldShowSplitPayment(canPlaceOrder: Boolean): Boolean =
        !hasSelectedGroupOrder() &&
            Reference.PaymentMethod.hasPersonalAccount(args.restaurant.paymentMethods) &&
            !canPlaceOrder

    private fun controlOrderRequest() {
        Logger.tag(TAG).info("controlOrderRequest")
        val calendar = Calendar.getInstance()
        // Same offset as the group order: now plus the average delivery time. For example, 23:30
        // plus 45 minutes asks for 00:15 on the next day's date.
        calendar.timeInMillis = calendar.timeInMillis + args.restaurant.deliveryAvgTime * 60000
        Logger.tag(TAG).info("controlOrderRequest: calendar=%s", calendar)
        // Sends the date and time as two strings with a time offset of 0.
        requestData(dateFormat.format(calendar.time), 0, timeFormat.format(calendar.time))
    }

    @Deprecated(message = "используй onFirstViewAttach")
    fun initialLoad() {
        Logger.tag(TAG).info("initialLoad")
        // Authorised users get the name and phone of the current user if one is loaded. Guests get
        // the phone saved by createUserAddress.
        if (userRepository.isAuthorized()) {
            Logger.tag(TAG).info("initialLoad: authorized")
            val userResponse = userRepository.currentUser
            if (userResponse != null) {
                sendOrderData.setName(userResponse.firstName)
                sendOrderData.setPhone(userResponse.phone)
            }
        } else {
            Logger.tag(TAG).info("initialLoad: unauthorized")
            sendOrderData.setPhone(userSettingsStore.getPhone())
        }

        Logger.tag(TAG).info("initialLoad: isSupplier=%s", args.isSupplier)

        // A guest supplier order is fixed to cash. Suppliers use the menu id and the date from
        // arguments, and check the schedule only when individual ordering is allowed. They return
        // before the restaurant id is set.
        if (args.isSupplier) {
            if (!userRepository.isAuthorized()) {
                sendOrderData.setPaymentModel(PaymentModel.createCash())
            }
            sendOrderData.setIdMenu(args.restaurant.menuId)
            sendOrderData.setDeliveryDate(args.formattedDate)
            if (PaymentLabelHelper.canIndividualOrder(userRepository.currentUser)) {
                controlOrderRequest()
            }
            return
        }

        // The user refresh starts without waiting, and its result and errors are ignored here.
        if (userRepository.isAuthorized()) {
            userRepository.updateUser()
                .subscribe({ }, { })
                .track()
        }

        // Restaurant orders always load the schedule after the restaurant id is set.
        sendOrderData.setRestaurantId(args.restaurantOrSupplierId)
        controlOrderRequest()
    }

    /**
     * Called from the payment dialog. It recomputes the amounts before redrawing so the total row
     * matches the new model, then reports the method id to analytics.
     */
    fun onPaymentSelected(paymentModel: PaymentModel) {
        sendOrderData.setPaymentModel(paymentModel)
        updatePaymentDetails()
        refresh()
        analytics.trackPaymentMethod(paymentModel.serverId)
    }

    override fun onViewModelListChanged(
        viewModelList: List<ItemViewModel>,
        reusedViewModelList: SparseArray<ItemViewModel?>,
    ) {
        // The base class must pass a mutable list. Items are added in display order: name,
        // address, delivery time, payment, comment, total.
        val viewModelList = viewModelList as MutableList<ItemViewModel>
        addUserNameItem(viewModelList, reusedViewModelList)
        addAddressItem(viewModelList, reusedViewModelList)
        addDeliveryDateItem(viewModelList, reusedViewModelList)
        addPaymentItem(viewModelList)
        addCommentItem(viewModelList, reusedViewModelList)

        val paymentDetails = sendOrderData.getPaymentDetails()
        // The total row shows the balance share, the card or cash share and the total from the
        // current payment details, each with its label.
        viewModelList.add(
            TotalViewModel(
                0,
                formatPrice(paymentDetails.getObedPaymentAmount()),
                balanceLabel() + ":",
                formatPrice(paymentDetails.getCardPaymentAmount()),
                paymentLabel() + ":",
                formatPrice(paymentDetails.getTotal()),
            ),
        )
    }

    override fun onViewAction(position: Int, viewModel: ItemViewModel, action: Int, extra: Bundle): Boolean {
        Logger.tag(TAG)
            .info("onClick: position=%s, viewModel=%s, action=%s, extra=%s", position, viewModel, action, extra)

        // The dialog gets the live lists, so a rebuild while it is open changes what it holds.
        if (action == SendOrderAdapter.OnClickAction.SELECT_PAYMENT_METHOD.clickActionId) {
            viewState.openSelectPaymentDialog(allPaymentModels, disabledPaymentModels, sendOrderData.getPaymentModel())
            return true
        }

        if (action == SendOrderAdapter.OnClickAction.SELECT_SPLIT_PAYMENT_CHECKED.clickActionId) {
            // Payment models carry the split flag, so the list is rebuilt with the new flag.
            sendOrderData.setUserSelectionSplitPayment(extra.getBoolean("booleanValue"))
            allPaymentModels.addAllClearing(obtainPaymentModels(), true)

            // Заново выбираем ту же карту из обновлённого списка
            val paymentModel = sendOrderData.getPaymentModel()
            // A bound card is re-picked by card id from the rebuilt list. Other models and
            // unmatched ids stay as they are.
            if (paymentModel != null && paymentModel.optionalBindedCardId > 0L) {
                val updatedPaymentModel = allPaymentModels.firstOrNull { it.optionalBindedCardId == paymentModel.optionalBindedCardId }
                if (updatedPaymentModel != null) {
                    sendOrderData.setPaymentModel(updatedPaymentModel)
                }
            }
            updatePaymentDetails()
            refresh()
            return true
        }

        // The text edits below only update sendOrderData and do not refresh, so the list keeps
        // what the user typed.
        val value = extra.getString("stringValue")
        when (action) {
            SendOrderAdapter.OnClickAction.NAME_CHANGED.clickActionId -> {
                sendOrderData.setName(value)
                return true
            }
            SendOrderAdapter.OnClickAction.PHONE_CHANGED.clickActionId -> {
                sendOrderData.setPhone(value)
                return true
            }
            SendOrderAdapter.OnClickAction.COMMENT_CHANGED.clickActionId -> {
                sendOrderData.setComment(value)
                return true
            }
            SendOrderAdapter.OnClickAction.OPEN_DELIVERY_TIME_DIALOG.clickActionId -> {
                openTimeSelectDialog()
                return true
            }
            SendOrderAdapter.OnClickAction.ENTRANCE_CHANGED.clickActionId -> {
                sendOrderData.setAddressEntrance(value)
                return true
            }
            SendOrderAdapter.OnClickAction.DOOR_CODE_CHANGED.clickActionId -> {
                sendOrderData.setAddressDoorCode(value)
                return true
            }
            SendOrderAdapter.OnClickAction.APARTMENT_CHANGED.clickActionId -> {
                sendOrderData.setAddressApartment(value)
                return true
            }
            SendOrderAdapter.OnClickAction.FLOOR_CHANGED.clickActionId -> {
                sendOrderData.setAddressFloor(value)
                return true
            }
        }
        // Unknown actions are reported as not handled.
        return false
    }

    fun sendOrder() {
        Logger.tag(TAG).info("sendOrder(): paymentModel=%s", sendOrderData.getPaymentModel() ?: "No PaymentModel set")

        // Throws if no payment model is selected.
        val paymentModel = requireNotNull(sendOrderData.getPaymentModel())

        // An address is stored only when the phone parses and the name is non-empty. If either
        // fails, the list is just redrawn and nothing is sent.
        if (createUserAddress() != null) {
            orderModel.userAddress = requireNotNull(createUserAddress())
            // An action id of 0 means none and is stored as null.
            sendOrderData.setActionId(if (args.actionId != 0) args.actionId else null)

            // The group order path needs both an authorised user and a selected group order.
            // Everything else goes through proceedOrder.
            if (userRepository.isAuthorized() && hasSelectedGroupOrder()) {
                proceedGroupOrder(paymentModel)
                return
            }
            proceedOrder(paymentModel)
            return
        }

        refresh()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Checks Google Pay readiness on io, then follows the user stream. Each user emission
        // rebuilds the payment state, re-selecting the default only when the balance differs from
        // the last one seen. A failure shows the full stack trace text.
        googlePayRepository.checkReadyToPay()
            .subscribeOn(Schedulers.io())
            .flatMapObservable { loadUserIfAuthorized() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Logger.tag(TAG).error(error, "isGooglePayAvailableRx failed")
                    viewState.showErrorMessage(Log.getStackTraceString(error))
                },
                onNext = { userResponse ->
                    val balance = userResponse.availableBalance
                    val balanceChanged = balance != lastBalance
                    refreshPaymentState(balanceChanged, balanceChanged)
                    lastBalance = balance
                },
            )
            .track()

        // Runs at once, before any asynchronous result, so a default payment model is selected
        // without waiting for the user stream.
        invalidatePayments(true)
    }

    override fun attachView(view: SendOrderView) {
        super.attachView(view)
        // Requires a payment model to be selected already, because updatePaymentDetails asserts
        // it.
        updatePaymentDetails()

        // Delivery slots load only for suppliers without a group order, on every attach. The
        // relative date from the arguments becomes the capitalized prefix of the slot text.
        if (!hasSelectedGroupOrder() && args.isSupplier) {
            val date = args.formattedDate
            val millis = date?.parseToEpochMillis()
            val dateText = if (millis != null) millis.formatRelativeDate(context) else null
            deliveryTimeModel.setPrefix((dateText ?: "").capitalize(Locale.ROOT))

            // On error the slot model is marked ERROR and the list is redrawn, so the time dialog
            // stays closed.
            api.obedDeliveryList(args.restaurantOrSupplierId)
                .ioToMain()
                .subscribeBy(
                    onError = { error ->
                        Logger.tag(TAG).error(error, "obedDeliveryList failed")
                        deliveryTimeModel.setState(DeliveryTimeModel.State.ERROR)
                        refresh()
                    },
                    onSuccess = { response ->
                        Logger.tag(TAG).info("obedDeliveryList: r=%s", response)
                        val times = LinkedHashMap<String, DeliveryTimeModel.TimeItem>()
                        for (time in response.deliveryTimeList) {
                            // Slots are keyed by their display text in response order. Slots with
                            // the same text keep the last one, and the response's default text is
                            // passed to loadTimeSlots.
                            times[time.text] = DeliveryTimeModel.TimeItem(time.from, time.to)
                        }
                        deliveryTimeModel.loadTimeSlots(times, response.defaultDeliveryTime?.text)
                        refresh()
                    },
                )
                .track()
        }
    }

    companion object {
        private const val TAG = "SendOrderPresenter"
    }
}
