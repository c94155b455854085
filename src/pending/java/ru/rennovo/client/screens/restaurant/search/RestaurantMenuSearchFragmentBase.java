package ru.rennovo.client.screens.restaurant.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import x6.b_2;

/**
 * Abstract base for RestaurantMenuSearchFragment. inject() passes the injector a
 * RestaurantMenuSearchFragment, so any other subclass fails that cast.
 */
abstract class RestaurantMenuSearchFragmentBase<VB extends s1.a_2> extends BaseMVVMFragment<VB> implements b_2 {
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    private volatile u6.f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Only the first call sets the wrapper and the flag; later attaches reuse them unchanged.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = u6.f_2.b(super.getContext(), this);
            disableGetContextFix = q6.a_2.a(super.getContext());
        }
    }

    /**
     * @return The component manager for this fragment.
     */
    public b_2 componentManager() {
        // Returns the same lazily built instance as getComponentManager(), typed as b_2.
        return getComponentManager();
    }

    /**
     * @return The component manager for this class.
     */
    protected u6.f_2 createComponentManager() {
        return new u6.f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach this returns null. After detach, the kept wrapper is returned
        // only if disableGetContextFix was set.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return t6.a_2.b(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the injector call. Both onAttach overloads reach here, and a
        // failed injection is never retried.
        if (!injected) {
            injected = true;
            RestaurantMenuSearchFragmentInjector injector = ((RestaurantMenuSearchFragmentInjector) generatedComponent());
            injector.inject((RestaurantMenuSearchFragment) x6.d_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(u6.f_2.c(inflater, this));
    }

    public final u6.f_2 getComponentManager() {
        // Double-checked locking. The volatile field publishes the manager to all threads, so
        // createComponentManager runs at most once.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initializeComponentContext. Null means this is the first attach;
        // otherwise the new activity must match the one kept.
        ContextWrapper wrappedContext = componentContext;
        x6.c_2.c(
                wrappedContext == null
                        || u6.f_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
