package app.view

import android.view.View

/**
 * Implementation of [ViewHolderContract] that holds the [View] passed to its constructor.
 */
class ViewHolder(
    private val view: View,
) : ViewHolderContract
