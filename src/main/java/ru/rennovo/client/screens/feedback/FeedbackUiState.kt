/*
 * Holds the feedback screen's display state: progress, error text, prefilled contacts, the
 * attached image and which controls are visible.
 */
package ru.rennovo.client.screens.feedback

data class FeedbackUiState(
  val progress: Boolean = false,
  val errorMessage: String = "",
  val phone: String = "",
  val email: String = "",
  val imageUri: String = "",
  val buttonVisible: Boolean = true,
  val imageVisible: Boolean = false,
  val userDataInputEnabled: Boolean = false
)
