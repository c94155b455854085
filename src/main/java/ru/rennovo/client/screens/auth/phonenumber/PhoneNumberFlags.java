/*
 * Exposes a static check, isEnabled, that returns true on every call.
 */
package ru.rennovo.client.screens.auth.phonenumber;

public final class PhoneNumberFlags {
    public static boolean isEnabled() {
        return true;
    }
}
