/*
 * Side effect that asks the view to show the auto pay info dialog.
 */
package ru.rennovo.client.screens.profile.main

import mvi.SideEffect

data object ShowAutoPayInfoDialog: SideEffect
