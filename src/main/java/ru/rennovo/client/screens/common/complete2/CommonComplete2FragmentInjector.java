/*
 * Contract through which the component injects a CommonComplete2Fragment's dependencies.
 */
package ru.rennovo.client.screens.common.complete2;

public interface CommonComplete2FragmentInjector {
  void injectCommonComplete2Fragment(CommonComplete2Fragment commonComplete2Fragment);
}
