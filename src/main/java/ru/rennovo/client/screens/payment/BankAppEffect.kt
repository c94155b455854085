/*
 * Wraps the bank link; the Uri is private and read through link().
 */
package ru.rennovo.client.screens.payment

import android.net.Uri
import mvi.SideEffect

/**
 * A side effect carrying a non-http link that the bank app opens.
 */
data class BankAppEffect(
    private val uri: Uri,
) : SideEffect {
    fun link(): Uri = uri
}
