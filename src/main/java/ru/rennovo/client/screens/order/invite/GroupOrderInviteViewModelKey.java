/*
 * Holds a public, mutable static string naming GroupOrderInviteViewModel by its full name.
 */
package ru.rennovo.client.screens.order.invite;

public final class GroupOrderInviteViewModelKey {
    public static String viewModelClassName =
            "ru.rennovo.client.screens.order.invite.GroupOrderInviteViewModel";
}
