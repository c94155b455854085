/*
 * Declares the single method that injects a PasswordRecovery2Fragment's dependencies.
 */
package ru.rennovo.client.screens.auth.recovery.presentation.v2;

public interface PasswordRecovery2FragmentComponent {
    void inject(PasswordRecovery2Fragment passwordRecovery2Fragment);
}
