/*
 * Holds one snapshot of profile screen state, defaulting to idle, error-free and empty.
 */
package ru.rennovo.client.screens.profile.main

import adapter.AdapterItem

data class ProfileUiState(
    val loading: Boolean = false,
    val showErrorLayout: Boolean = false,
    val toolbarTitle: String = "",
    val adapterData: List<AdapterItem> = emptyList()
)
