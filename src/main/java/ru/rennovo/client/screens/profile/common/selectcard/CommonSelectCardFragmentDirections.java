/*
 * Declares no navigation actions, since the class body is empty.
 */
package ru.rennovo.client.screens.profile.common.selectcard;

@SuppressWarnings("unused") public final class CommonSelectCardFragmentDirections {
}
