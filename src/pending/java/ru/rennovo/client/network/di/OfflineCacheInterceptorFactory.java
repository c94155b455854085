package ru.rennovo.client.network.di;

import android.content.Context;

import y6.c_2;
import y6.d_2;

public final class OfflineCacheInterceptorFactory implements d_2 {
  public static NetworkModule.OfflineCacheInterceptor provideOfflineCacheInterceptor(NetworkModule instance,
      Context context) {
    // Only the context is needed to build the offline interceptor.
    return c_2.c(instance.provideOfflineCacheInterceptor(context));
  }
}
