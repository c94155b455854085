/*
 * Side effect telling the fragment to make its content visible.
 */
package ru.rennovo.client.screens.auth.phonenumber

import mvi.SideEffect

data object ShowScreen : SideEffect
