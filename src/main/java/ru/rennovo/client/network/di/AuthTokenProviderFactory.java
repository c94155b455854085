package ru.rennovo.client.network.di;

import kotlinx.serialization.json.Json;

import dagger.internal.Preconditions;

public final class AuthTokenProviderFactory {
  public static Json provideAuthTokenProvider(NetworkModule instance) {
    // The Json returned here is whatever the module's provideKotlinxJson yields.
    return Preconditions.checkNotNullFromProvides(instance.provideKotlinxJson());
  }
}
