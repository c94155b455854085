/*
 * Immutable screen state: a loading flag, a setting title and its current value.
 */
package ru.rennovo.client.screens.profile.settings.edit

data class ProfileSettingsEditUiState (
        val loading: Boolean = false,
        val title: String = "",
        val value: String = ""
)
