package ru.rennovo.client.screens.auth.blockscreen

/** The block screen has one state; what it shows follows the side effects. */
data object AuthBlockScreenUiState
