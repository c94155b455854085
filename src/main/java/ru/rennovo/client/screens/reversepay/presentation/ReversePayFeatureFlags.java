/*
 * isFeatureEnabled always returns true, so any caller checking it sees the feature switched on.
 */
package ru.rennovo.client.screens.reversepay.presentation;

public final class ReversePayFeatureFlags {

    public ReversePayFeatureFlags() {
    }

    public static final boolean isFeatureEnabled() {
        return true;
    }
}
