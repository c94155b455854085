/*
 * Main screen state: a group order counter starting at zero and one-shot events, each empty by
 * default.
 */
package ru.rennovo.client.screens.main

import event.ConsumableEvent

data class MainScreenUiState(
    val groupOrdersCount: Int = 0,
    val updateBottomNavigation: ConsumableEvent = ConsumableEvent.empty(),
    val showChangeLocationDialog: ConsumableEvent = ConsumableEvent.empty(),
    val requestNotificationsPermission: ConsumableEvent = ConsumableEvent.empty(),
)
