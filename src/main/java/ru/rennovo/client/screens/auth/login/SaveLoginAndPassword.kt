/*
 * Side effect carrying the credentials of a successful login that did not come from the credential
 * manager.
 */
package ru.rennovo.client.screens.auth.login

import mvi.SideEffect

data class SaveLoginAndPassword(
        val login: String,
        val password: String
) : SideEffect
