/*
 * Supplies the PackageInfo that AppModule.providePackageInfo gets for a Context, throwing
 * NullPointerException if that method returns null.
 */
package appdi;

import android.content.Context;
import android.content.pm.PackageInfo;
import app.di.AppModule;
import dagger.internal.Preconditions;

public final class PackageInfoFactory {
  public static PackageInfo provide(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePackageInfo(context));
  }
}
