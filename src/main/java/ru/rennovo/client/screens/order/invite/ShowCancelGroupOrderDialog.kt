/*
 * Dataless singleton side effect; every emission is the same equal instance.
 */
package ru.rennovo.client.screens.order.invite

import mvi.SideEffect

data object ShowCancelGroupOrderDialog : SideEffect
