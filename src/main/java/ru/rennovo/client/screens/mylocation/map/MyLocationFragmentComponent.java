package ru.rennovo.client.screens.mylocation.map;

/**
 * Injects dependencies into {@link MyLocationFragment}.
 */
public interface MyLocationFragmentComponent {

  /**
   * Called at most once per instance, guarded by the injected flag.
   */
  void inject(MyLocationFragment fragment);
}
