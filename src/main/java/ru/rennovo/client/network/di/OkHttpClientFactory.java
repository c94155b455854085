/*
 * Builds the OkHttpClient by passing all nine dependencies to NetworkModule.provideOkHttpClient,
 * in the order of this method's parameters after the module. The interceptor arguments have the
 * types made by the other providers in this package, such as DefaultInterceptor and
 * OfflineCacheInterceptor. A null client throws NullPointerException.
 */
package ru.rennovo.client.network.di;

import app.remoteconfig.AppConfig;

import android.content.Context;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ru.rennovo.client.utils.AppPreferencesHolder;

import dagger.internal.Preconditions;

public final class OkHttpClientFactory {
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Context context,
      NetworkModule.DefaultInterceptor defaultInterceptor, NetworkModule.ErrorInterceptor loggingInterceptor,
      HttpLoggingInterceptor httpInterceptor, Cache cache,
      NetworkModule.OfflineCacheInterceptor offlineCacheInterceptor, NetworkModule.CacheInterceptor cacheInterceptor,
      AppPreferencesHolder appPreferencesHolder, AppConfig appConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(context, defaultInterceptor, loggingInterceptor, httpInterceptor, cache, offlineCacheInterceptor, cacheInterceptor, appPreferencesHolder, appConfig));
  }
}
