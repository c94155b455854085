package ru.rennovo.client.network.di;

import android.content.Context;

import okhttp3.Cache;

import y6.c_2;
import y6.d_2;

public final class CacheFactory implements d_2 {
  public static Cache provideCache(NetworkModule instance, Context context) {
    // The cache is built from the context alone, and no size is chosen here.
    return c_2.c(instance.provideCache(context));
  }
}
