package ru.rennovo.client.network.di;

import V7.a_2;

import android.content.Context;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ru.rennovo.client.utils.AppPreferencesHolder;

import y6.c_2;
import y6.d_2;

public final class OkHttpClientFactory implements d_2 {
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Context context,
      NetworkModule.DefaultInterceptor defaultInterceptor, NetworkModule.ErrorInterceptor loggingInterceptor,
      HttpLoggingInterceptor httpInterceptor, Cache cache,
      NetworkModule.OfflineCacheInterceptor offlineCacheInterceptor, NetworkModule.CacheInterceptor cacheInterceptor,
      AppPreferencesHolder appPreferencesHolder, a_2 appConfig) {
    // All nine dependencies are forwarded in declaration order. The ErrorInterceptor arrives as
    // loggingInterceptor, and the separate HttpLoggingInterceptor arrives as httpInterceptor.
    return c_2.c(instance.provideOkHttpClient(context, defaultInterceptor, loggingInterceptor, httpInterceptor, cache, offlineCacheInterceptor, cacheInterceptor, appPreferencesHolder, appConfig));
  }
}
