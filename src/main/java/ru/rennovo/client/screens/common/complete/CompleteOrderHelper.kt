/*
 * Finishes a placed order: opens a completion screen, clears the restaurant's cart and reports the
 * order id to analytics. completeOrder picks the path from the NewCheckoutFeature flag; the old
 * path builds its screen state with CompleteOrderStateMapper, while the new one opens the
 * checkout-complete screen and needs no state. Both paths navigate first, then clear the cart,
 * then make the tracking call.
 */
package ru.rennovo.client.screens.common.complete

import app.analytics2.AnalyticsTracker
import app.cart.ShoppingCartModel
import features.NewCheckoutFeature
import logging.Logger
import com.github.terrakok.cicerone.Router
import ru.rennovo.client.model.cart.CartAction
import ru.rennovo.client.model.dto.OrderResultResponse
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.di.module.NavigationModule
import ru.rennovo.core.utils.ext.lazyNone

class CompleteOrderHelper(
    private val router: Router,
    private val completeOrderStateMapper: CompleteOrderStateMapper,
    private val shoppingCartModel: ShoppingCartModel,
    private val analyticsRepository: AnalyticsTracker,
    private val newCheckoutFeature: NewCheckoutFeature
) {

    /**
     * The cast runs on first navigation, not at construction, so by then the injected Router must
     * be a NavigationModule.RouterWrapper or the call fails with a ClassCastException.
     */
    private val routerWrapper by lazyNone {
        router as NavigationModule.RouterWrapper
    }

    fun completeOrder(
        restaurantId: Int,
        orderResultResponseType: OrderResultResponse,
        invitedToGroupOrder: Boolean
    ) {
        // With the flag on, all work goes to completeOrderV2 and the mapper is never consulted.
        if (newCheckoutFeature.isEnabled) {
            completeOrderV2(restaurantId, orderResultResponseType, invitedToGroupOrder)
        } else {
            // The state is built from the response before the cart is cleared, so it depends only
            // on orderResultResponseType and invitedToGroupOrder.
            val commonCompleteUiState =
                completeOrderStateMapper.mapToUiState(orderResultResponseType, invitedToGroupOrder)
            routerWrapper.navigateTo(Screens.commonCompleteScreen(commonCompleteUiState))
            Logger.log
                .tag(TAG)
                .debug("commonCompleteUiState: %s", commonCompleteUiState)
            Logger.log
                .tag(TAG)
                .debug(
                    "sendCompleteOrder() called with: restaurantId = %s, orderResultResponseType = %s, shoppingCartModel = %s, invitedToGroupOrder = %s",
                    restaurantId,
                    orderResultResponseType,
                    shoppingCartModel,
                    invitedToGroupOrder
                )
            shoppingCartModel.applyCartAction(CartAction.CLEAR, restaurantId)
            analyticsRepository.trackOrder(orderResultResponseType.orderId)
        }
    }

    /**
     * Public, so it can also be called directly without the feature flag check; here
     * invitedToGroupOrder is only logged, and restaurantId is used just for the log and the cart
     * clear.
     */
    fun completeOrderV2(
        restaurantId: Int,
        orderResultResponseType: OrderResultResponse,
        invitedToGroupOrder: Boolean,
    ) {
        routerWrapper.navigateTo(Screens.checkoutCompleteScreen())
        Logger.log
            .tag(TAG)
            .debug(
                "sendCompleteOrderV2() called with: restaurantId = %s, orderResultResponseType = %s, shoppingCartModel = %s, invitedToGroupOrder = %s",
                restaurantId,
                orderResultResponseType,
                shoppingCartModel,
                invitedToGroupOrder
            )
        shoppingCartModel.applyCartAction(CartAction.CLEAR, restaurantId)
        analyticsRepository.trackOrder(orderResultResponseType.orderId)
    }

    companion object {
        private const val TAG = "CompleteOrderHelper"
    }
}
