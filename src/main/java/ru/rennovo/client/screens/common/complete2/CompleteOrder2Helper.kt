/*
 * Finishes an order flow in one synchronous call. It maps the group-order flag to completion
 * screen content, replaces the navigation chain with that screen, logs, clears the restaurant's
 * cart, and then reports the order id to analytics, in that order.
 */
package ru.rennovo.client.screens.common.complete2

import logging.Logger
import com.github.terrakok.cicerone.Router
import app.analytics2.AnalyticsTracker
import app.cart.ShoppingCartModel
import ru.rennovo.client.model.cart.CartAction
import ru.rennovo.client.model.dto.OrderResultResponse
import ru.rennovo.client.navigation.Screens
import ru.rennovo.client.navigation.di.module.NavigationModule
import ru.rennovo.core.utils.ext.lazyNone

class CompleteOrder2Helper(
    private val router: Router,
    private val commonCompleteStateMapper: CommonCompleteStateMapper,
    private val shoppingCartModel: ShoppingCartModel,
    private val analyticsRepository: AnalyticsTracker,
) {

    // The injected router is expected to be a RouterWrapper.
    private val routerWrapper by lazyNone { router as NavigationModule.RouterWrapper }

    fun sendCompleteOrder2(
        restaurantId: Int,
        orderResultResponseType: OrderResultResponse,
        invitedToGroupOrder: Boolean,
    ) {
        // Only the group-order flag decides what the screen shows; restaurantId and the response
        // affect the cart and analytics only.
        val commonComplete2UiState = commonCompleteStateMapper.map(invitedToGroupOrder)
        // Goes through routerWrapper, whose lazy cast throws ClassCastException on first use if
        // the injected router is not a RouterWrapper.
        routerWrapper.newScreenChain(Screens.commonComplete2Screen(commonComplete2UiState))
        Logger.log.tag(TAG).debug("commonComplete2UiState: %s", commonComplete2UiState)
        Logger.log.tag(TAG).debug("sendCompleteOrder() called with: restaurantId = %s, orderResultResponseType = %s, shoppingCartModel = %s, invitedToGroupOrder = %s", restaurantId, orderResultResponseType, shoppingCartModel, invitedToGroupOrder)
        // The cart is cleared for the given restaurantId only after navigation to the completion
        // screen has been requested.
        shoppingCartModel.applyCartAction(CartAction.CLEAR, restaurantId)
        analyticsRepository.trackOrder(orderResultResponseType.orderId)
    }

    companion object {
        private const val TAG = "CompleteOrderHelper"
    }
}
