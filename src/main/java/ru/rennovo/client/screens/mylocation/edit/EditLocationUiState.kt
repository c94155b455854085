/*
 * Immutable snapshot of the location-edit UI: loading flag, which list to show, error text, search
 * text and both result lists.
 */
package ru.rennovo.client.screens.mylocation.edit

import app.address.UserAddressEntity

data class EditLocationUiState(
    val progress: Boolean = false,
    val showUserAddresses: Boolean = true,
    val errorMessage: String = "",
    val searchQuery: String = "",
    val addressList: List<UserAddressEntity> = emptyList(),
    val suggestsList: List<String> = emptyList(),
)
