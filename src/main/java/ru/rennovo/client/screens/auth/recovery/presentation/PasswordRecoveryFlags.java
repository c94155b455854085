/*
 * Provides a static switch whose isEnabled check returns true unconditionally.
 */
package ru.rennovo.client.screens.auth.recovery.presentation;

public final class PasswordRecoveryFlags {
    public static boolean isEnabled() {
        return true;
    }
}
