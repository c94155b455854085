/*
 * Side effect carrying the login and password typed by hand after a successful login.
 */
package ru.rennovo.client.screens.auth.loginnew

import mvi.SideEffect

data class SaveLoginAndPassword(val login: String, val password: String) : SideEffect
