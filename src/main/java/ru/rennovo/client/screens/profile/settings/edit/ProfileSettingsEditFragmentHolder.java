/*
 * Declares an empty final class that holds no state and no methods.
 */
package ru.rennovo.client.screens.profile.settings.edit;

public final class ProfileSettingsEditFragmentHolder {
}
