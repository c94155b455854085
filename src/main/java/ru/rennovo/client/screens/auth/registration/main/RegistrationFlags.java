/*
 * Registration feature switch; isEnabled returns true with no condition.
 */
package ru.rennovo.client.screens.auth.registration.main;

public final class RegistrationFlags {

    public static boolean isEnabled() {
        return true;
    }
}
