/*
 * Loads one order's details through the orders repository and turns the cached response into a
 * flat list of adapter items, which it publishes in the screen's UI state. loadData marks the
 * state as loading, fetches on an IO thread and handles the result on the main thread. Both its
 * success and error paths call rebuildAdapterItems, which reads myOrdersModel.orderDetails rather
 * than the callback value. AdapterItemsBuilder appends, in order, the header, the collapsible
 * order info, the user's dishes with a sum and, for group orders, each coworker's dishes, delivery
 * and the grand total. The showOrderDetails flag reaches the builder through a lambda, so toggling
 * it and rebuilding shows or hides the info rows.
 */
package ru.rennovo.client.screens.myorders.details

import adapter.ActionHandler
import adapter.AdapterItem
import android.content.Context
import android.os.Bundle
import app.datetime.formatRelativeDay
import app.datetime.parseDate
import errors.ErrorMessage
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.math.BigDecimal
import java.util.Locale
import logging.Logger
import mvi.StateViewModel
import ru.rennovo.client.R
import ru.rennovo.client.data.repositories.AuthRepository
import ru.rennovo.client.data.repositories.LocationRepository
import ru.rennovo.client.extensions.toErrorSimple
import ru.rennovo.client.helpers.PaymentLabelHelper
import ru.rennovo.client.model.OrderModel
import ru.rennovo.client.model.dto.OrderDetailsResponse
import ru.rennovo.client.model.enums.Reference
import ru.rennovo.client.model.orders.OrdersRepository
import ru.rennovo.client.screens.myorders.details.adapter.OrderDetailsAdapter
import ru.rennovo.client.screens.myorders.details.adapter.delegates.OrderDetailsCollapsingAdapterItem
import ru.rennovo.client.screens.myorders.details.adapter.delegates.OrderDetailsCommonAdapterItem
import ru.rennovo.client.screens.myorders.details.adapter.delegates.OrderDetailsDishAdapterItem
import ru.rennovo.client.screens.myorders.details.adapter.delegates.OrderDetailsHeaderAdapterItem
import ru.rennovo.client.screens.myorders.details.adapter.delegates.OrderDetailsSimpleTextAdapterItem
import ru.rennovo.client.screens.myorders.details.adapter.delegates.OrderDetailsStaffHeaderAdapterItem
import ru.rennovo.core.arguments.binder.Arguments
import ru.rennovo.core.utils.ext.capitalize
import ru.rennovo.core.utils.ext.formatCurrency
import ru.rennovo.core.utils.ext.formatDecimal
import ru.rennovo.core.utils.ext.lazyNone
import address.AddressBuilder
import ru.rennovo.core.utils.ext.ioToMain
import mainthread.MainThreadChecker

/**
 * Serves as both the state holder and the adapter's action handler, so item clicks come back here
 * and lead either to a local rebuild or to a cancel request followed by a reload.
 */
class OrderDetailsViewModel(
    private val context: Context,
    private val orderModel: OrderModel,
    private val myLocationRepository: LocationRepository,
    private val authRepository: AuthRepository,
    private val myOrdersModel: OrdersRepository
) : StateViewModel<OrderDetailsUiState, OrderDetailsUiState>(), ActionHandler<OrderDetailsAdapter.AdapterAction> {

    /**
     * Declared lateinit, so reading it before it has been assigned throws; loadData, onAction's
     * cancel branch is not affected, but the lazy builder and the fetch both read it.
     */
    @Arguments private lateinit var args: OrderDetailsFragmentArgs

    /**
     * Starts false, so the order info section first appears collapsed; only ACTION_ORDER_DETAILS
     * flips it.
     */
    private var showOrderDetails: Boolean = false

    /**
     * Built on the first rebuild, after args are available; the lambda reads the current flag on
     * every call instead of capturing its value at creation, so one builder serves every toggle.
     */
    private val adapterBuilder: AdapterItemsBuilder by lazyNone {
        AdapterItemsBuilder(context, authRepository, args) { showOrderDetails }
    }

    init {
        // Starting with loading = true shows progress until the first fetch succeeds or fails.
        setState(OrderDetailsUiState(loading = true))
    }

    /**
     * The UI state is also the view state, so no mapping is done.
     */
    override fun OrderDetailsUiState.toViewState(): OrderDetailsUiState = this

        /**
         * Must run on the main thread, which the checker enforces; the fetch callbacks and adapter
         * actions meet this because results are delivered on the main thread.
         */
        private fun rebuildAdapterItems() {
            MainThreadChecker.checkOnMainThread()

            val adapterItems: MutableList<AdapterItem> = ArrayList()
            val orderDetailsResponse: OrderDetailsResponse? = myOrdersModel.orderDetails
            // With no cached response the method returns without touching state, so a failed first
            // load keeps the empty list and relies on onError having already cleared loading.
            if (orderDetailsResponse == null) return
            // The order of these four calls is the order the rows appear on screen.
            adapterBuilder.addHeader(adapterItems, orderDetailsResponse)
            adapterBuilder.addOrderInfo(adapterItems, orderDetailsResponse)
            adapterBuilder.addOrderDishes(adapterItems, orderDetailsResponse)
            adapterBuilder.addCoworkersSection(adapterItems, orderDetailsResponse)

            // Replaces adapterData with a freshly built list on every rebuild, so earlier items
            // are never patched in place.
            setState(state.copy(loading = false, adapterData = adapterItems))
        }

        fun loadData() {
            // Clearing both messages before the request keeps an old error or success text from
            // showing again while reloading.
            setState(state.copy(loading = true, errorMessage = ErrorMessage.empty(), successMessage = ErrorMessage.empty()))
            // On failure the state gets loading = false and a generic server message, and the
            // rebuild then still shows any details cached from an earlier successful load.
            addTo(
                myOrdersModel.fetchOrderDetails(args.id, args.type).ioToMain().subscribeBy(
                    onSuccess = {
                        Logger.tag("OrderDetailsViewModel").info("loadData: success: %s", it)
                        rebuildAdapterItems()
                        if (args.restaurantName.isEmpty()) {
                            // The response is read again from the repository because the callback
                            // value is only logged; if neither args nor the response gives a name,
                            // the title is left unchanged.
                            val orderDetailsResponse2: OrderDetailsResponse? = myOrdersModel.orderDetails
                            if (orderDetailsResponse2 != null) {
                                val restaurantName = orderDetailsResponse2.restaurantName
                                if (restaurantName != null) {
                                    setState(state.copy(title = restaurantName))
                                }
                            }
                        } else {
                            // A restaurant name passed in the arguments takes priority over the
                            // one in the response.
                            val restaurantName2 = args.restaurantName
                            setState(state.copy(title = restaurantName2))
                        }
                    },
                    onError = {
                        Logger.tag("OrderDetailsViewModel").error(it, "requestOrderInfo failed")
                        val message = context.getString(R.string.error_server_unavailable)
                        setState(state.copy(loading = false, errorMessage = ErrorMessage(message)))
                        rebuildAdapterItems()
                    }
                )
            )
        }

        /**
         * Logs every action, then either handles it locally or goes to the network, depending on
         * the action.
         */
        override fun onAction(adapterItem: AdapterItem, action: OrderDetailsAdapter.AdapterAction, extra: Bundle?) {
            Logger.tag("OrderDetailsViewModel").info(
                "onAdapterItemClicked() called with: adapterItem = %s, action = %s, extra = %s",
                adapterItem,
                action,
                extra
            )
            when (action) {
                OrderDetailsAdapter.AdapterAction.ACTION_ORDER_DETAILS -> {
                    // Toggling needs no request: the cached response is rebuilt with the opposite
                    // flag, so the info rows appear or disappear.
                    showOrderDetails = !showOrderDetails
                    rebuildAdapterItems()
                }

                OrderDetailsAdapter.AdapterAction.CANCEL_ORDER -> {
                    // Cancels using the saved location and the cached response's menuId, with 0
                    // when no details are cached; success posts a confirmation and reloads the
                    // order, and failure shows the simplified error text after a fixed prefix.
                    addTo(
                        orderModel.cancelOrder(
                            myLocationRepository.loadSavedLocation(),
                            myOrdersModel.orderDetails?.menuId
                                ?: 0
                        ).ioToMain().subscribeBy(
                            onSuccess = {
                                setState(state.copy(successMessage = ErrorMessage("Заказ успешно отменен")))
                                loadData()
                            },
                            onError = {
                                setState(state.copy(errorMessage = ErrorMessage("Не удалось отменить заказ:\n" + it.toErrorSimple().errorMessage)))
                            }
                        )
                    )
                }
            }
        }

    /**
     * Holds no list of its own; each add method appends rows to the list it is given, so the
     * caller controls the order and owns the result.
     */
    class AdapterItemsBuilder(
        private val context: Context,
        private val authRepository: AuthRepository,
        private val args: OrderDetailsFragmentArgs,
        private val showOrderDetailsProvider: () -> Boolean
    ) {

        fun addHeader(adapterItems: MutableList<AdapterItem>, orderDetailsResponse: OrderDetailsResponse) {

            // If the delivery date cannot be parsed the relative day is empty, and the title then
            // ends with the status followed by a trailing space.
            val date = orderDetailsResponse.dateDelivery.parseDate()
            val deliveryTime =
                date?.formatRelativeDay(context)?.lowercase(Locale.getDefault()) ?: ""
            // Group orders replace the order-type title with the couriers label; action buttons
            // appear only for supplier orders that the response marks as editable.
            val isGroupOrder = orderDetailsResponse.hasMultiplePersons()
            adapterItems.add(
                OrderDetailsHeaderAdapterItem(
                    String.format(
                        "Заказ %s %s",
                        orderDetailsResponse.status.statusMessage.lowercase(Locale.getDefault()),
                        deliveryTime,
                    ),
                    secondaryText = context.getString(
                        if (isGroupOrder) R.string.order_details_my_couriers else args.type.getTitle()
                    ),
                    showActionButtons = args.type == Reference.OrderType.TYPE_SUPPLIER &&
                            orderDetailsResponse.isEditable,
                ),
            )
        }

        fun addOrderInfo(adapterItems: MutableList<AdapterItem>, orderDetailsResponse: OrderDetailsResponse) {
            // The collapsing row is always added, with the current flag, so the header stays
            // visible whether the section is open or closed.
            val showOrderDetails = showOrderDetailsProvider()
            adapterItems.add(
                OrderDetailsCollapsingAdapterItem(
                    context.getString(R.string.order_details_order_info),
                    showOrderDetails,
                ),
            )

            // The provider is read again here; both reads see the same value because the flag only
            // changes on the main thread, between rebuilds.
            if (showOrderDetailsProvider()) {
                // The number row appears only for a positive id, e.g. 1234 becomes "№1234"; 0 or a
                // negative id hides it.
                if (orderDetailsResponse.orderId > 0) {
                    adapterItems.add(
                        OrderDetailsCommonAdapterItem(
                            context.getString(R.string.order_details_order_number),
                            "№" + orderDetailsResponse.orderId,
                            extraMarginTop = true,
                            showBottomLine = false,
                        ),
                    )
                }

                val statusName = orderDetailsResponse.status.statusMessage
                if (statusName.isNotEmpty()) {
                    adapterItems.add(
                        OrderDetailsCommonAdapterItem(
                            context.getString(R.string.order_details_order_status),
                            statusName,
                            extraMarginTop = true,
                            showBottomLine = false,
                        ),
                    )
                }

                val orderPaymentMethodData = orderDetailsResponse.paymentMethod
                // The server's payment id is looked up among the known payment methods; when no
                // match is found the call returns null and the row is left out.
                val paymentMethod = Reference.findByServerId(Reference.PaymentMethod::class.java, orderPaymentMethodData)
                if (paymentMethod != null) {
                    adapterItems.add(
                        OrderDetailsCommonAdapterItem(
                            context.getString(R.string.order_text_payment_method),
                            PaymentLabelHelper.getPaymentMethodLabel(
                                context,
                                paymentMethod,
                                authRepository.currentUser,
                            ),
                            extraMarginTop = true,
                            showBottomLine = false,
                        ),
                    )
                }

                // Unlike the other info rows, the order type row is always shown when the section
                // is expanded.
                val isGroupOrder = orderDetailsResponse.hasMultiplePersons()
                adapterItems.add(
                    OrderDetailsCommonAdapterItem(
                        "Тип заказа",
                        context.getString(
                            if (isGroupOrder) R.string.order_details_my_couriers else R.string.order_details_order_single_courier
                        ),
                        extraMarginTop = true,
                        showBottomLine = false,
                    )
                )

                // The date row is shown only when parsing succeeds, and the relative-day text is
                // capitalized here while the header uses it in lowercase.
                val dateDelivery = orderDetailsResponse.dateDelivery.parseDate()
                if (dateDelivery != null) {
                    adapterItems.add(
                        OrderDetailsCommonAdapterItem(
                            "Дата доставки",
                            dateDelivery.formatRelativeDay(context).capitalize(),
                            extraMarginTop = true,
                            showBottomLine = false,
                        )
                    )
                }

                val startTime = orderDetailsResponse.startTimeDelivery
                // The time row depends only on the start time; AddressBuilder joins the start time
                // and the end time with " - ".
                if (startTime.isNotEmpty()) {
                    adapterItems.add(
                        OrderDetailsCommonAdapterItem(
                            "Время доставки",
                            AddressBuilder.create()
                                .append(startTime, " - ")
                                .append(orderDetailsResponse.endTimeDelivery)
                                .build(),
                            extraMarginTop = true,
                            showBottomLine = false,
                        ),
                    )
                }

                val addressStreet: String = orderDetailsResponse.street
                val addressFlat: String = orderDetailsResponse.building
                // Both street and building must be non-empty, so an address with only one part
                // shows no row.
                if (addressStreet.isNotEmpty() && addressFlat.isNotEmpty()) {
                    adapterItems.add(
                        OrderDetailsCommonAdapterItem(
                            context.getString(R.string.order_details_delivery_address),
                            AddressBuilder()
                                .append(addressStreet)
                                .append(addressFlat)
                                .build(),
                            extraMarginTop = true,
                            showBottomLine = false,
                        ),
                    )
                }

                val comments: String = orderDetailsResponse.comments
                // An empty comment adds no row.
                if (comments.isNotEmpty()) {
                    adapterItems.add(
                        OrderDetailsCommonAdapterItem(
                            context.getString(R.string.order_text_comments),
                            comments,
                            extraMarginTop = true,
                            showBottomLine = false,
                        ),
                    )
                }

            }
        }

        fun addOrderDishes(adapterItems: MutableList<AdapterItem>, orderDetailsResponse: OrderDetailsResponse) {
            // Computes the group flag once and uses it for the staff header, the per-dish margin
            // and the choice of which sum to show.
            val isGroupOrder = orderDetailsResponse.hasMultiplePersons()

            if (isGroupOrder && orderDetailsResponse.orders.isNotEmpty()) {
                val name = context.getString(R.string.order_details_please_choose_dish_staff_label)
                adapterItems.add(OrderDetailsStaffHeaderAdapterItem(name))
            }

            var sum = BigDecimal.ZERO
            // Only the first dish of a non-group order gets the extra top margin, and a dish shows
            // its bottom line only when it has no complex sub-items below it.
            for ((index, order) in orderDetailsResponse.orders.withIndex()) {
                val itemCount = order.complexDishList?.size ?: 0
                val isLastOrder = index == 0 && !isGroupOrder
                val description = buildDishDescription(order)
                addDishItem(
                    adapterItems,
                    order.name,
                    description,
                    order.price,
                    order.dishCount,
                    isLastOrder,
                    itemCount == 0,
                )
                // The sum adds each dish's price as given, without multiplying by dishCount, e.g.
                // prices 150 and 200 give 350; this sum is shown only for group orders.
                sum = sum.add(order.price)

                // Each complex sub-item becomes a text row, and only the last one is flagged, e.g.
                // with three items the row at index 2.
                order.complexDishList?.forEachIndexed { complexIndex, complex ->
                    adapterItems.add(
                        OrderDetailsSimpleTextAdapterItem(
                            complex,
                            complexIndex == itemCount - 1,
                        ),
                    )
                }
            }

            // A group order shows only the sum of the user's own dishes here
            adapterItems.add(
                OrderDetailsCommonAdapterItem(
                    context.getString(R.string.order_text_order_sum),
                    if (isGroupOrder) sum.formatCurrency() else orderDetailsResponse.sum.formatCurrency(),
                    extraMarginTop = false,
                    showBottomLine = orderDetailsResponse.orders.isEmpty(),
                )
            )
        }

        /**
         * Does nothing for single-person orders; for group orders it adds each coworker's block,
         * then an optional delivery row and the grand total.
         */
        fun addCoworkersSection(adapterItems: MutableList<AdapterItem>, orderDetailsResponse: OrderDetailsResponse) {
            val isGroupOrder = orderDetailsResponse.hasMultiplePersons()
            if (!isGroupOrder) return

            // A null coworker list skips the blocks but still adds the delivery and total rows
            // below.
            orderDetailsResponse.coworkersOrderDishes?.forEach { item ->
                adapterItems.add(
                    OrderDetailsStaffHeaderAdapterItem(
                        item.name.ifEmpty { context.getString(R.string.order_details_coworker_default_name) },
                    ),
                )

                // Coworker dishes always show a bottom line and never get extra top margin, unlike
                // the user's own dishes.
                item.dishes.forEach { order ->
                    addDishItem(
                        adapterItems,
                        order.name,
                        buildDishDescription(order),
                        order.price,
                        order.dishCount,
                        extraMarginTop = false,
                        showBottomLine = true,
                    )
                }

                adapterItems.add(
                    OrderDetailsCommonAdapterItem(
                        context.getString(R.string.order_text_order_sum),
                        item.total.formatCurrency(),
                        extraMarginTop = false,
                        showBottomLine = false,
                    )
                )
            }
            // Delivery counts only when its price is strictly above zero; zero or negative prices
            // hide the row.
            val hasDelivery = orderDetailsResponse.deliveryPrice > BigDecimal.ZERO

            if (hasDelivery) {
                adapterItems.add(
                    OrderDetailsCommonAdapterItem(
                        "ДОСТАВКА:",
                        orderDetailsResponse.deliveryPrice.formatCurrency(),
                        extraMarginTop = false,
                        showBottomLine = true,
                    )
                )
            }

            // The grand total always comes from the response's sum, and it draws the bottom line
            // only when no delivery row already does.
            adapterItems.add(
                OrderDetailsCommonAdapterItem(
                    context.getString(R.string.menu_card_item_ru_total),
                    orderDetailsResponse.sum.formatCurrency(),
                    extraMarginTop = false,
                    showBottomLine = !hasDelivery,
                )
            )
        }

        /**
         * Builds the text under a dish: a modifiers label, then each variant name, then an
         * ingredients label, then "name x quantity" for each ingredient, each piece passed to
         * AddressBuilder with "\n"; a null or empty list adds neither its label nor any lines.
         */
        private fun buildDishDescription(order: OrderDetailsResponse.OrderDish): String {
            val stringBuilder = AddressBuilder()
            order.variants?.forEachIndexed { index, item ->
                if (index == 0) {
                    stringBuilder.append(context.getString(R.string.order_text_modifiers), "\n")
                }
                stringBuilder.append(item.name, "\n")
            }
            order.ingredients?.forEachIndexed { index, item ->
                if (index == 0) {
                    stringBuilder.append(context.getString(R.string.order_text_ingredients), "\n")
                }
                stringBuilder.append(item.name + " x " + item.quantity, "\n")
            }
            return stringBuilder.build()
        }

        /**
         * The item constructor takes showBottomLine before extraMarginTop, the reverse of this
         * method's parameter order, so the arguments are swapped below.
         */
        private fun addDishItem(
            adapterItems: MutableList<AdapterItem>,
            dishName: String,
            dishSubtitle: String,
            dishPrice: BigDecimal,
            dishCount: BigDecimal,
            extraMarginTop: Boolean,
            showBottomLine: Boolean
        ) {
            val dishCountText = buildString {
                // The count suffix is added only for a positive count, e.g. "soup" with count 2
                // becomes the capitalized name followed by " - " plus formatDecimal's text of 2
                // and " шт."; a zero count leaves only the name.
                if (dishCount > BigDecimal.ZERO) {
                    append(String.format(" - %s шт.", dishCount.formatDecimal()))
                }
            }
            adapterItems.add(
                OrderDetailsDishAdapterItem(
                    dishName.capitalize() + dishCountText,
                    dishSubtitle,
                    dishPrice.formatCurrency(),
                    showBottomLine,
                    extraMarginTop,
                )
            )
        }
    }

    /**
     * numberPersons is parsed as an integer and an unparsable value counts as 0, so "3" gives true
     * while "1", "" or "two" gives false.
     */
    companion object {
        // An order for more than one person is treated as a group order
        private fun OrderDetailsResponse.hasMultiplePersons(): Boolean = (numberPersons.toIntOrNull() ?: 0) > 1
    }
}
