/*
 * Asks the NavigationModule for a Router built from the given Cicerone, throwing
 * NullPointerException when the module returns null.
 */
package ru.rennovo.client.navigation.di.module;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Router;
import dagger.internal.Preconditions;

public final class NavigationNavigatorFactory {
  public static Router provideNavigator(NavigationModule instance,
      Cicerone<Router> cicerone3) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouter(cicerone3));
  }
}
