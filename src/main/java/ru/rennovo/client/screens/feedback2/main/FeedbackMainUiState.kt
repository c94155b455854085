package ru.rennovo.client.screens.feedback2.main

/**
 * Состояние главного экрана обратной связи
 */
data class FeedbackMainUiState(
    val errorMessage: String = ""
)
