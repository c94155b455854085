package ru.rennovo.client.screens.mylocation.edit;

/**
 * Injects dependencies into {@link EditLocationFragment}.
 */
public interface EditLocationFragmentComponent {

  /**
   * Called at most once per instance, guarded by the injected flag.
   */
  void inject(EditLocationFragment fragment);
}
