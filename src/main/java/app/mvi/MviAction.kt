package app.mvi

/**
 * Marker for the actions that flow through a [Store].
 */
interface MviAction
