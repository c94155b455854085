/*
 * Holds the same class-name string as GroupOrderInviteViewModelKey, in a separate static field.
 */
package ru.rennovo.client.screens.order.invite;

public final class GroupOrderInviteViewModelTag {
    public static String viewModelClassName =
            "ru.rennovo.client.screens.order.invite.GroupOrderInviteViewModel";
}
