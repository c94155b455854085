/*
 * Prepares the menu search fragment for dependency injection through Hilt's
 * FragmentComponentManager. On attach it wraps the host context and calls inject() once. inject()
 * casts the component from generatedComponent() to RestaurantMenuSearchFragmentInjector and passes
 * it this fragment as a RestaurantMenuSearchFragment. getContext and onGetLayoutInflater hand out
 * component-wrapped contexts, and view models come from Hilt's fragment factory.
 * getComponentManager builds the manager lazily; componentManager() and generatedComponent() both
 * go through it, so every path shares one instance.
 */
package ru.rennovo.client.screens.restaurant.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class RestaurantMenuSearchFragmentBase<VB extends androidx.viewbinding.ViewBinding> extends BaseMVVMFragment<VB> implements GeneratedComponentManager {
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * Volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * The body runs only on the first call, so the wrapper and the fix flag both come from the
     * first attached context.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * @return The component manager for this fragment.
     */
    public GeneratedComponentManager componentManager() {
        // Returns the same lazily built instance as getComponentManager(), typed as GeneratedComponentManager.
        return getComponentManager();
    }

    /**
     * @return The component manager for this class.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        // Overridable factory that getComponentManager calls at most once per instance.
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, super.getContext() is null and this returns null, unless the flag read
        // at first initialization disabled that check.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Guards against double injection when both onAttach overloads run or the fragment
        // attaches again.
        if (!injected) {
            injected = true;
            RestaurantMenuSearchFragmentInjector injector = ((RestaurantMenuSearchFragmentInjector) generatedComponent());
            injector.inject((RestaurantMenuSearchFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        // Inflated views get a context wrapped with this fragment, so they resolve against the
        // same component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * The unsynchronized read skips the lock once the manager exists. The second check inside the
     * lock stops two threads from both calling createComponentManager.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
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
        ContextWrapper wrappedContext = componentContext;
        // Fails if the existing wrapper belongs to a different activity than the one now
        // attaching.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
