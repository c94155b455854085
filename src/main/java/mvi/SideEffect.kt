package mvi

/**
 * Marker for one-shot events that a view model sends to its view.
 */
interface SideEffect
