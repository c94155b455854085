/*
 * Empty overridable hooks for a bottom bar's shown and dismissed events.
 */
package ru.rennovo.core.widgets.snackbar

abstract class TransientCallback<B> {
    companion object

    open fun onDismissed(transientBottomBar: B?, event: Int) {
    }

    open fun onShown(transientBottomBar: B?) {
    }
}
