/*
 * Prepares a fragment for dependency injection through Hilt's FragmentComponentManager. On attach
 * it wraps the host context, then calls inject() once. inject() casts the component returned by
 * generatedComponent() to RestaurantPagerFragmentInjector and passes it this fragment as a
 * RestaurantPagerFragment. getContext and onGetLayoutInflater hand out component-wrapped contexts,
 * and getDefaultViewModelProviderFactory routes view model creation through Hilt's fragment
 * factory. One lazily created component manager serves all of these paths.
 */
package ru.rennovo.client.screens.restaurant.pager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RestaurantPagerFragmentBase<VB extends androidx.viewbinding.ViewBinding> extends BaseMVVMFragment<VB> implements GeneratedComponentManager {
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * Volatile so that the double-checked locking in componentManager() gives other threads a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * The body runs only on the first call; later calls keep that wrapper, and the fix flag is
     * read just once, from the first attached context.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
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
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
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
        // The flag makes repeated attaches, through either onAttach overload, inject at most once
        // per instance.
        if (!injected) {
            injected = true;
            RestaurantPagerFragmentInjector injector = ((RestaurantPagerFragmentInjector) generatedComponent());
            injector.inject((RestaurantPagerFragment) UnsafeCasts.unsafeCast(this));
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
        // Views inflated here get a context wrapped with this fragment, so they resolve against
        // the same component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Fails if the existing wrapper belongs to a different activity than the one now
        // attaching.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
