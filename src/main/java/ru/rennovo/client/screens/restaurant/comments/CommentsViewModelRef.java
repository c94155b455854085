/*
 * Holds the CommentsViewModel class name in a public, non-final static field.
 */
package ru.rennovo.client.screens.restaurant.comments;

public final class CommentsViewModelRef {
  public static String className = "ru.rennovo.client.screens.restaurant.comments.CommentsViewModel";
}
