/*
 * Passes the Context, PackageInfo and AppPreferencesHolder, in that order, to NetworkModule to
 * build its DefaultInterceptor; Dagger's checkNotNullFromProvides throws NullPointerException if
 * that yields null.
 */
package ru.rennovo.client.network.di;

import android.content.Context;
import android.content.pm.PackageInfo;

import ru.rennovo.client.utils.AppPreferencesHolder;

import dagger.internal.Preconditions;

public final class NetworkDefaultInterceptorFactory {
  public static NetworkModule.DefaultInterceptor provideDefaultInterceptor(NetworkModule instance, Context context,
      PackageInfo packageInfo, AppPreferencesHolder appPreferencesHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultInterceptor(context, packageInfo, appPreferencesHolder));
  }
}
