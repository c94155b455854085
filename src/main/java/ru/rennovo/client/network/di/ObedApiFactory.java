/*
 * Builds ObedApi through NetworkModule from the given OkHttpClient and AppPreferencesHolder; the
 * check throws NullPointerException on a null result from the module.
 */
package ru.rennovo.client.network.di;

import okhttp3.OkHttpClient;

import ru.rennovo.client.network.ObedApi;
import ru.rennovo.client.utils.AppPreferencesHolder;

import dagger.internal.Preconditions;

public final class ObedApiFactory {
  public static ObedApi provideObedApi(NetworkModule instance,
      OkHttpClient okHttpClient, AppPreferencesHolder appPreferencesHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideObedApi(okHttpClient, appPreferencesHolder));
  }
}
