/*
 * Side effect telling the screen to close the payment dialog.
 */
package ru.rennovo.client.screens.qrcode.payment

import mvi.SideEffect

data object DismissDialog : SideEffect
