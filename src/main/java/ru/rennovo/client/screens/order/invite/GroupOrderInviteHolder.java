/*
 * Declares an empty final class with no fields or methods.
 */
package ru.rennovo.client.screens.order.invite;

public final class GroupOrderInviteHolder {
}
