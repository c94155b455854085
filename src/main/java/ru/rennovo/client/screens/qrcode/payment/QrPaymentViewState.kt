/*
 * Immutable screen state; the defaults mean no spinner, no code and no timer.
 */
package ru.rennovo.client.screens.qrcode.payment

import android.graphics.drawable.Drawable

data class QrPaymentViewState(
	val loading: Boolean = false,
	val qrCodeDrawable: Drawable? = null,
	val timerText: String? = null,
)
