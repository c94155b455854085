package ru.rennovo.client.screens.order.cart

// Adapter builder callback backed by the view model's invited flag
internal fun ShoppingCartViewModel.invitedFlagProvider(): () -> Boolean = { isInvitedFlag() }
