package ru.rennovo.client.network.di;

import y6.c_2;
import y6.d_2;

public final class NetworkCacheInterceptorFactory implements d_2 {
  public static NetworkModule.CacheInterceptor provideCacheInterceptor(NetworkModule instance) {
    // Takes no dependencies, so the module builds the interceptor on its own.
    return c_2.c(instance.provideCacheInterceptor());
  }
}
