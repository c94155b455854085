/*
 * Supplies SimpleBus objects through javax.inject: each get() call asks the held provider for a
 * Context and builds a new SimpleBus from it, with no caching.
 */
package ru.rennovo.client.simplebus;

import android.content.Context;

import javax.inject.Provider;

public final class SimpleBus_Factory implements Provider<SimpleBus> {
  private final Provider<Context> contextProvider;

  public SimpleBus_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleBus get() {
    return newInstance(contextProvider.get());
  }

  public static SimpleBus_Factory create(Provider<Context> contextProvider) {
    return new SimpleBus_Factory(contextProvider);
  }

  /**
   * Builds straight from a given Context without going through the provider.
   */
  public static SimpleBus newInstance(Context context) {
    return new SimpleBus(context);
  }
}
