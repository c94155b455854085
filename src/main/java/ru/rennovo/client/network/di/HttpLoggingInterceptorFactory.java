package ru.rennovo.client.network.di;

import app.logging.FileLogTree;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Preconditions;

public final class HttpLoggingInterceptorFactory {
  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(NetworkModule instance,
      FileLogTree fileLogTree) {
    // The FileLogTree value goes to the module unchanged to build this interceptor.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLoggingInterceptor(fileLogTree));
  }
}
