package ru.rennovo.client.screens.order.cart

// Adapter builder callback backed by the view model's group order check
internal fun ShoppingCartViewModel.groupOrderProvider(): () -> Boolean = { hasGroupOrder() }
