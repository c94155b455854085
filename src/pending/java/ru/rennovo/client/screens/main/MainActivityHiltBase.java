package ru.rennovo.client.screens.main;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.activity.BaseActivity;

abstract class MainActivityHiltBase extends BaseActivity implements x6.b_2 {

    private volatile u6.a_2 componentManager;

    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private u6.g_2 savedStateHandleHolder;

    MainActivityHiltBase() {
        // Registered in the constructor so the listener is in place before the context first
        // becomes available. Registering later could miss that single callback and leave fields
        // uninjected.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof x6.b_2) {
            savedStateHandleHolder = getComponentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public x6.b_2 componentManager() {
        return getComponentManager();
    }

    protected u6.a_2 createComponentManager() {
        return new u6.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return t6.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set before injecting, so repeat calls do nothing and a failed inject is not
     * retried.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            MainActivityComponent component = ((MainActivityComponent) generatedComponent());
            component.inject((MainActivity) x6.d_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle onSaveInstanceState) {
        super.onCreate(onSaveInstanceState);
        // Runs after super.onCreate, and only when the application implements x6.b_2.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if the application check skipped setup or onCreate never reached it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    public final u6.a_2 getComponentManager() {
        // Double-checked locking on a volatile field, so at most one manager is created even
        // across threads.
        if (componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
