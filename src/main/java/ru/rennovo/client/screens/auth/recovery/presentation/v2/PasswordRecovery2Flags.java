/*
 * Exposes a static isEnabled check that returns true on every call.
 */
package ru.rennovo.client.screens.auth.recovery.presentation.v2;

public final class PasswordRecovery2Flags {
    public static boolean isEnabled() {
        return true;
    }
}
