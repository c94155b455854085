/*
 * Injection method that Hilt_CommentsSheetFragment.inject calls on its component, passing the
 * fragment.
 */
package ru.rennovo.client.screens.restaurant.comments;

public interface CommentsSheetFragmentComponent {
  void injectCommentsSheetFragment(CommentsSheetFragment fragment);
}
