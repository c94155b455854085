/*
 * Exposes one static check, isEnabled, which unconditionally returns true.
 */
package ru.rennovo.client.screens.order.invite;

public final class GroupOrderInviteFlags {

    public static boolean isEnabled() {
        return true;
    }
}
