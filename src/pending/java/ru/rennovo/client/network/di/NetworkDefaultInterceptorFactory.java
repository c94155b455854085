package ru.rennovo.client.network.di;

import android.content.Context;
import android.content.pm.PackageInfo;

import ru.rennovo.client.utils.AppPreferencesHolder;

import y6.c_2;
import y6.d_2;

public final class NetworkDefaultInterceptorFactory implements d_2 {
  public static NetworkModule.DefaultInterceptor provideDefaultInterceptor(NetworkModule instance, Context context,
      PackageInfo packageInfo, AppPreferencesHolder appPreferencesHolder) {
    // Context, package info and preferences are passed to the module in this order and are not
    // inspected here.
    return c_2.c(instance.provideDefaultInterceptor(context, packageInfo, appPreferencesHolder));
  }
}
