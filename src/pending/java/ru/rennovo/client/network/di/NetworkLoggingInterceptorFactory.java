package ru.rennovo.client.network.di;

import y6.c_2;
import y6.d_2;

public final class NetworkLoggingInterceptorFactory implements d_2 {
  public static NetworkModule.ErrorInterceptor provideLoggingInterceptor(NetworkModule instance) {
    // The returned type is ErrorInterceptor, which comes from the module's
    // provideErrorInterceptor.
    return c_2.c(instance.provideErrorInterceptor());
  }
}
