/*
 * Builds and holds the application's Dagger component and injects the application into it. The
 * component holder is given a supplier that builds DaggerAppComponent around an
 * ApplicationContextModule for this application, and generatedComponent asks the holder for that
 * component. onCreate injects before calling super.onCreate, and the injected flag stops a second
 * injectApp call from injecting again.
 */
package ru.rennovo.client;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    private final ApplicationComponentManager componentHolder =
      new ApplicationComponentManager(
        new ComponentSupplier() {
          @Override
          public Object get() {
            return DaggerAppComponent.builder()
                .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
                .build();
          }
        });
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    public final ApplicationComponentManager getComponentHolder() {
        return this.componentHolder;
    }

    protected void injectApp() {
        if (!this.injected) {
            this.injected = true;
            ((AppComponent) generatedComponent()).inject((App) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs first so injected fields are already set when super.onCreate runs.
        injectApp();
        super.onCreate();
    }
}
