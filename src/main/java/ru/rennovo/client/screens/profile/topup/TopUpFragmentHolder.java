/*
 * Empty final class for the top-up screen, with no members.
 */
package ru.rennovo.client.screens.profile.topup;

public final class TopUpFragmentHolder {
}
