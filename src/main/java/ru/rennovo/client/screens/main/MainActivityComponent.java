package ru.rennovo.client.screens.main;

/**
 * Injects dependencies into {@link MainActivity}.
 */
public interface MainActivityComponent {
  /**
   * Called at most once per instance, guarded by the injected flag.
   */
  void inject(MainActivity activity);
}
