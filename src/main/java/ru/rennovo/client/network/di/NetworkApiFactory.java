package ru.rennovo.client.network.di;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import ru.rennovo.client.network.Api;
import ru.rennovo.client.utils.AppPreferencesHolder;

import dagger.internal.Preconditions;

public final class NetworkApiFactory {
  public static Api provideApi(NetworkModule instance, OkHttpClient okHttpClient,
      AppPreferencesHolder appPreferencesHolder, Json authTokenProvider) {
    // All three dependencies reach the module in the order received. The token provider is the k7
    // Json type.
    return Preconditions.checkNotNullFromProvides(instance.provideApi(okHttpClient, appPreferencesHolder, authTokenProvider));
  }
}
