package ru.rennovo.client.screens.feedback2.main;

/**
 * Performs member injection on a FeedbackMainFragment.
 */
public interface FeedbackMainInjector {
  /**
   * Called at most once per fragment instance, from inject(), guarded by its injected flag.
   */
  void injectFeedbackMainFragment(FeedbackMainFragment feedbackMainFragment);
}
