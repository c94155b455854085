package ru.rennovo.client.network.di;

import k7.a_2;

import y6.c_2;
import y6.d_2;

public final class AuthTokenProviderFactory implements d_2 {
  public static a_2 provideAuthTokenProvider(NetworkModule instance) {
    // The a_2 returned here is whatever the module's provideKotlinxJson yields.
    return c_2.c(instance.provideKotlinxJson());
  }
}
