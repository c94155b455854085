/*
 * Result types for a stored-password login or a password save.
 */
package ru.rennovo.common.google.auth

sealed interface AuthResult {
    data class LoginSuccess(val login: String, val password: String) : AuthResult
    data object SavePasswordSuccess : AuthResult
}
