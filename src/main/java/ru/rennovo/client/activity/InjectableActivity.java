/*
 * Adds Hilt-style injection to an activity. The constructor registers a listener that runs inject
 * once a context is available, and inject takes the activity component from a lazily created
 * ActivityComponentManager and injects this activity as a LoginActivity. After super.onCreate, the
 * activity fetches the saved-state handle holder when the application is a
 * GeneratedComponentManager, and onDestroy clears that holder again. The default view model
 * factory is wrapped by Hilt's activity factory.
 */
package ru.rennovo.client.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Volatile so that the double-checked read in componentManager sees a fully built manager from
     * any thread.
     */
    private volatile ActivityComponentManager componentManagerInstance;

    private final Object componentLock = new Object();

    /**
     * Guards inject so that a second context-available callback does not inject again.
     */
    private boolean injected = false;

    /**
     * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
     * checks it.
     */
    private SavedStateHandleHolder savedStateHolder;

    /**
     * Creates a new instance of the injected activity.
     */
    InjectableActivity() {
        // Registering in the constructor puts the listener in place before onCreate, when the
        // context becomes available.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    protected void inject() {
        if (!injected) {
            // The casts require the component to implement LoginActivityComponent and this object
            // to be a LoginActivity; otherwise a ClassCastException is thrown.
            injected = true;
            ((LoginActivityComponent) this.generatedComponent()).inject((LoginActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSavedStateHandleHolder();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = componentManager()
                    .getSavedStateHandleHolder();

            // Extras are supplied only when the holder reports itself invalid; a valid holder
            // keeps the extras it already has.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }

    /**
     * Returns the component manager of the activity, creating it on first use.
     */
    public final ActivityComponentManager componentManager() {
        // The unsynchronized first check skips the lock once the manager exists. The second check
        // inside the lock stops two threads that both saw null from creating two managers.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }

        return componentManagerInstance;
    }

    /**
     * Creates the ActivityComponentManager. Override this method if `componentManager()` must be
     * customized.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Get the generated activity component implementation.
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
