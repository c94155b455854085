package ru.rennovo.client.network.di;

import okhttp3.OkHttpClient;

import ru.rennovo.client.network.ObedApi;
import ru.rennovo.client.utils.AppPreferencesHolder;

import y6.c_2;
import y6.d_2;

public final class ObedApiFactory implements d_2 {
  public static ObedApi provideObedApi(NetworkModule instance,
      OkHttpClient okHttpClient, AppPreferencesHolder appPreferencesHolder) {
    // Takes the same client and preferences as provideApi but no token provider.
    return c_2.c(instance.provideObedApi(okHttpClient, appPreferencesHolder));
  }
}
