/*
 * Gets the ErrorInterceptor from NetworkModule.provideErrorInterceptor and throws
 * NullPointerException if it is null.
 */
package ru.rennovo.client.network.di;

import dagger.internal.Preconditions;

public final class NetworkLoggingInterceptorFactory {
  public static NetworkModule.ErrorInterceptor provideLoggingInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideErrorInterceptor());
  }
}
