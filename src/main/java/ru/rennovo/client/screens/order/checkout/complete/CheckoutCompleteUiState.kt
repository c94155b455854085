package ru.rennovo.client.screens.order.checkout.complete

/**
 * State of the order-complete screen; the screen shows fixed content, so it holds nothing.
 */
class CheckoutCompleteUiState
