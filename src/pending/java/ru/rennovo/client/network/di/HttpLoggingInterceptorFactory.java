package ru.rennovo.client.network.di;

import V8.e_2;

import okhttp3.logging.HttpLoggingInterceptor;

import y6.c_2;
import y6.d_2;

public final class HttpLoggingInterceptorFactory implements d_2 {
  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(NetworkModule instance,
      e_2 fileLogTree) {
    // The e_2 value goes to the module unchanged to build this interceptor.
    return c_2.c(instance.provideHttpLoggingInterceptor(fileLogTree));
  }
}
