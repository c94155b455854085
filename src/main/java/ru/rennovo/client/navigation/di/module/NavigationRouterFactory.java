/*
 * Asks the NavigationModule to build a Cicerone from the RouterWrapper, the same Cicerone type
 * that provideNavigator takes; a null result throws NullPointerException.
 */
package ru.rennovo.client.navigation.di.module;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Router;
import dagger.internal.Preconditions;

public final class NavigationRouterFactory {
  public static Cicerone<Router> provideRouterHolder(NavigationModule instance,
      NavigationModule.RouterWrapper routerWrapper) {
    return Preconditions.checkNotNullFromProvides(instance.createCicerone(routerWrapper));
  }
}
