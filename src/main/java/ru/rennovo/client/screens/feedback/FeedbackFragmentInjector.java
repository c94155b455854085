package ru.rennovo.client.screens.feedback;

/**
 * Performs member injection on a FeedbackFragment.
 */
public interface FeedbackFragmentInjector {
  /**
   * Called at most once per fragment instance, from inject(), guarded by its injected flag.
   */
  void injectFeedbackFragment(FeedbackFragment feedbackFragment);
}
