package ru.rennovo.client.network.di;

import k7.a_2;

import okhttp3.OkHttpClient;

import ru.rennovo.client.network.Api;
import ru.rennovo.client.utils.AppPreferencesHolder;

import y6.c_2;
import y6.d_2;

public final class NetworkApiFactory implements d_2 {
  public static Api provideApi(NetworkModule instance, OkHttpClient okHttpClient,
      AppPreferencesHolder appPreferencesHolder, a_2 authTokenProvider) {
    // All three dependencies reach the module in the order received. The token provider is the k7
    // a_2 type.
    return c_2.c(instance.provideApi(okHttpClient, appPreferencesHolder, authTokenProvider));
  }
}
