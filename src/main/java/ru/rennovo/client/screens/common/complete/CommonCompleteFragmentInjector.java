/*
 * Contract through which the component injects a CommonCompleteFragment's dependencies.
 */
package ru.rennovo.client.screens.common.complete;

public interface CommonCompleteFragmentInjector {
  void injectCommonCompleteFragment(CommonCompleteFragment commonCompleteFragment);
}
