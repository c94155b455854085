/*
 * Declares no navigation actions, since the class body is empty.
 */
package ru.rennovo.client.screens.profile.complete;

@SuppressWarnings("unused") public final class ProfileCompleteFragmentDirections {
}
