/*
 * Screen state that lists each toggle's key, title and on/off flag; the list is empty by default.
 */
package ru.rennovo.client.screens.developer.featuretoggle

internal data class FeatureToggleUiState(val data: List<ListItem> = emptyList()) {
    data class ListItem(
        val key: String,
        val title: String,
        val state: Boolean
    )
}
