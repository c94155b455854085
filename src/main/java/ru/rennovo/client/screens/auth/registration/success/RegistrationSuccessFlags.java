/*
 * Registration-success feature switch; isEnabled returns true with no condition.
 */
package ru.rennovo.client.screens.auth.registration.success;

public final class RegistrationSuccessFlags {

    public static boolean isEnabled() {
        return true;
    }
}
