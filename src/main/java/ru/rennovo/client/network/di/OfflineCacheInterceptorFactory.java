/*
 * Hands the Context to NetworkModule to get its OfflineCacheInterceptor; a null from the module
 * throws NullPointerException.
 */
package ru.rennovo.client.network.di;

import android.content.Context;

import dagger.internal.Preconditions;

public final class OfflineCacheInterceptorFactory {
  public static NetworkModule.OfflineCacheInterceptor provideOfflineCacheInterceptor(NetworkModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideOfflineCacheInterceptor(context));
  }
}
