/*
 * Possible outcomes for the developer settings screen, where Success carries list items and Error
 * and SuccessWithMessage carry text.
 */
package ru.rennovo.client.screens.developer.main

import adapter.AdapterItem

sealed class DeveloperSettingsResult {

    data object Loading : DeveloperSettingsResult()

    data class SuccessWithMessage(val message: String) : DeveloperSettingsResult()

    data class Success(
        val dataList: List<AdapterItem>
    ) : DeveloperSettingsResult()

    data class Error(val message: String) : DeveloperSettingsResult()
}
