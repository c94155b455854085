/*
 * Reports the developer settings flag; isEnabled returns true unconditionally.
 */
package ru.rennovo.client.screens.developer.main;

public final class DeveloperSettingsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
