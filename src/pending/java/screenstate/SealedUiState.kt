/*
 * A closed set of four singleton screen states, so a when expression over SealedUiState can be
 * exhaustive.
 */
package screenstate

sealed class SealedUiState : UiState() {
    object LoadingState : SealedUiState()
    object ErrorState : SealedUiState()
    object EmptyState : SealedUiState()
    object ContentState : SealedUiState()
}
