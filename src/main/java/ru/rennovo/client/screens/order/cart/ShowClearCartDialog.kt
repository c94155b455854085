/*
 * Stateless side-effect signal that asks for the clear-cart dialog.
 */
package ru.rennovo.client.screens.order.cart

import mvi.SideEffect

data object ShowClearCartDialog : SideEffect
