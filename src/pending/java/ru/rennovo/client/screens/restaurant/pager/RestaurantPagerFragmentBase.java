package ru.rennovo.client.screens.restaurant.pager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import u6.f_2;

import x6.b_2;
import x6.c_2;
import x6.d_2;

/**
 * Abstract base for RestaurantPagerFragment. inject() passes the injector a
 * RestaurantPagerFragment, so any other subclass fails that cast.
 */
abstract class RestaurantPagerFragmentBase<VB extends s1.a_2> extends BaseMVVMFragment<VB> implements b_2 {
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Only the first call sets the wrapper and the flag. Later attaches reuse both, even if
     * super.getContext() has changed since.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            disableGetContextFix = q6.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking. The volatile field makes the manager built under the lock visible to
     * every thread, so createComponentManager runs at most once.
     */
    public final f_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * @return The component manager for this class.
     */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so null is returned. After detach, the
        // kept wrapper is returned only if disableGetContextFix was set.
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
            RestaurantPagerFragmentInjector injector = ((RestaurantPagerFragmentInjector) generatedComponent());
            injector.inject((RestaurantPagerFragment) d_2.a(this));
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
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext. Null means this is the first attach; otherwise
        // the new activity must match the one kept.
        ContextWrapper wrappedContext = componentContext;
        c_2.c(
                wrappedContext == null
                        || f_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
