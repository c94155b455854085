/*
 * Provides a static switch whose isEnabled check returns true on every call.
 */
package ru.rennovo.client.screens.auth.loginnew;

public final class LoginNewFlags {
    public static boolean isEnabled() {
        return true;
    }
}
