/*
 * Stateless side-effect signal that asks for the leave-group-order dialog.
 */
package ru.rennovo.client.screens.order.cart

import mvi.SideEffect

data object ShowLeaveGroupOrderDialog : SideEffect
