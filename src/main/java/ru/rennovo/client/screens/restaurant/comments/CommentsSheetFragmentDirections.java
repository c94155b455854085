/*
 * Empty final class that declares no fields, constructors or methods.
 */
package ru.rennovo.client.screens.restaurant.comments;

public final class CommentsSheetFragmentDirections {
}
