/*
 * Asks NetworkModule for an OkHttp Cache made from the Context; a null result throws
 * NullPointerException.
 */
package ru.rennovo.client.network.di;

import android.content.Context;

import okhttp3.Cache;

import dagger.internal.Preconditions;

public final class CacheFactory {
  public static Cache provideCache(NetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCache(context));
  }
}
