package ru.rennovo.client.screens.filter.presenter;

/**
 * Performs member injection on a FilterFragment.
 */
public interface FilterInjector {
  /**
   * Called at most once per fragment instance, from inject(), guarded by its injected flag.
   */
  void injectFilterFragment(FilterFragment filterFragment);
}
