/*
 * Navigation directions holder with no actions and no members declared.
 */
package ru.rennovo.client.screens.common.complete2;

public final class CommonComplete2Directions {
}
