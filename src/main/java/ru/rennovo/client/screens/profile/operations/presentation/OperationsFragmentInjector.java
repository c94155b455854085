/*
 * Injects members into an OperationsFragment; the fragment base casts its component to this.
 */
package ru.rennovo.client.screens.profile.operations.presentation;

public interface OperationsFragmentInjector {
  void inject(OperationsFragment unusedOperationsFragment);
}
