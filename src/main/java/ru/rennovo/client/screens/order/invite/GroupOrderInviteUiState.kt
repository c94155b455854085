/*
 * Holds the invite screen's view state: loading flag, button and search visibility, not-found text
 * and adapter rows.
 */
package ru.rennovo.client.screens.order.invite

import adapter.AdapterItem

data class GroupOrderInviteUiState(
    val loading: Boolean = false,
    val inviteButtonEnabled: Boolean = false,
    val notFoundText: String? = null,
    val adapterData: List<AdapterItem> = emptyList(),
    val inviteButtonVisible: Boolean = false,
    val searchVisible: Boolean = false
)
