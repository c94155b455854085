/*
 * Declares an empty final class with no members or navigation actions.
 */
package ru.rennovo.client.screens.dialogs;

public final class DialogDirections {
}
