/*
 * Returns NetworkModule's CacheInterceptor, throwing NullPointerException if the module gives
 * null.
 */
package ru.rennovo.client.network.di;

import dagger.internal.Preconditions;

public final class NetworkCacheInterceptorFactory {
  public static NetworkModule.CacheInterceptor provideCacheInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheInterceptor());
  }
}
