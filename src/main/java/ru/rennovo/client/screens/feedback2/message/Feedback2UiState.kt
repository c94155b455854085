/*
 * Holds the feedback form's state: the progress flag, prefilled contacts, whether contacts can be
 * edited, and the image items.
 */
package ru.rennovo.client.screens.feedback2.message

import adapter.AdapterItem

data class Feedback2UiState(
    val progress: Boolean = false,
    val phone: String = "",
    val email: String = "",
    val userDataInputEnabled: Boolean = false,
    val imageFilesAdapterData: List<AdapterItem> = emptyList()
)
