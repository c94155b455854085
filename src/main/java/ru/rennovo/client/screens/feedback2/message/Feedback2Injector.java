package ru.rennovo.client.screens.feedback2.message;

/**
 * Performs member injection on a Feedback2Fragment.
 */
public interface Feedback2Injector {
  /**
   * Called at most once per fragment instance, from inject(), guarded by its injected flag.
   */
  void injectFeedback2Fragment(Feedback2Fragment feedback2Fragment);
}
