/*
 * Login scanner feature switch; isEnabled returns true with no condition.
 */
package ru.rennovo.client.screens.auth.scanner;

public final class LoginScannerFlags {

    public static boolean isEnabled() {
        return true;
    }
}
