package ru.rennovo.client.navigation.di.module;

import y6.c_2;
import y6.d_2;

public final class NavigationRouterFactory implements d_2 {
  public static A2.d_2<Y8.a_2> provideRouterHolder(NavigationModule instance,
      NavigationModule.RouterWrapper routerWrapper) {
    // Delegates to the module's createCicerone, passing the wrapper through unchanged.
    return c_2.c(instance.createCicerone(routerWrapper));
  }
}
