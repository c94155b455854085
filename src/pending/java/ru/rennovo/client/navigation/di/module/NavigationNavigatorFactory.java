package ru.rennovo.client.navigation.di.module;

import y6.c_2;
import y6.d_2;

public final class NavigationNavigatorFactory implements d_2 {
  public static Y8.a_2 provideNavigator(NavigationModule instance,
      A2.d_2<Y8.a_2> cicerone3) {
    // The navigator comes from the module's provideRouter, given the holder unchanged.
    return c_2.c(instance.provideRouter(cicerone3));
  }
}
