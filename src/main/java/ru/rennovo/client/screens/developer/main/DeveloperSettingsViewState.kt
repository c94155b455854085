/*
 * Screen state built by toViewState, which handleState reads as errorMessage, then successMessage,
 * then dataList.
 */
package ru.rennovo.client.screens.developer.main

import adapter.AdapterItem

data class DeveloperSettingsViewState(
    val loading: Boolean = false,
    val successMessage: String? = null,
    val errorMessage: String? = null,
    val dataList: List<AdapterItem> = emptyList()
)
