/*
 * Side effect the block-screen view model emits when the repository reports no authorization.
 */
package ru.rennovo.client.screens.auth.blockscreen

import mvi.SideEffect

data object ShowAuthBlockScreen : SideEffect
