/*
 * Navigation directions holder that declares no actions and no members at all.
 */
package ru.rennovo.client.screens.common.complete;

public final class CommonCompleteDirections {
}
