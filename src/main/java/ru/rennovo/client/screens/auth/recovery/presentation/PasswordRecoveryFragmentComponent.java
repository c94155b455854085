/*
 * Declares the single method that injects a PasswordRecoveryFragment's dependencies.
 */
package ru.rennovo.client.screens.auth.recovery.presentation;

public interface PasswordRecoveryFragmentComponent {
    void inject(PasswordRecoveryFragment passwordRecoveryFragment);
}
