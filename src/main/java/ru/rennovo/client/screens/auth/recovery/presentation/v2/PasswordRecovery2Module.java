/*
 * Declares an empty final class with no fields or methods.
 */
package ru.rennovo.client.screens.auth.recovery.presentation.v2;

public final class PasswordRecovery2Module {
}
