/*
 * Wires Hilt dependency injection into a view-binding fragment built on BaseMVVMFragment. On
 * attach, the fragment first wraps its host context and then injects itself through
 * LoginNewFragmentComponent. It reaches that component through a component manager that is created
 * lazily, once. getContext, the layout inflater and the default ViewModel factory all go through
 * the wrapper or the manager, so views and view models see this fragment's component. The wrapper,
 * the injected flag and the manager are per-instance state that is set once and then reused.
 */
package ru.rennovo.client.screens.auth.loginnew;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;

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

public abstract class LoginNewFragmentBase<VB extends ViewBinding> extends BaseMVVMFragment<VB> implements GeneratedComponentManager {
    /**
     * Wrapped host context. It stays null until the first attach or the first getContext call that
     * passes the null check, and nothing here clears it afterwards.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context only when componentContext is first built, so it is false before
     * that point.
     */
    private boolean disableGetContextFix;
    /**
     * Keeps the component's inject call to at most one run per fragment instance.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call, while the wrapper is null, builds the wrapper and reads the flag.
        // Later calls keep both values.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the same manager as getComponentManager, typed as GeneratedComponentManager.
     */
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * Overridable factory. getComponentManager calls it at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no base context and the fix active, this returns null instead of the cached
        // wrapper. Before the first initialization the flag is still false, so an unattached
        // fragment always gets null here.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the base factory to Hilt's fragment factory, which then builds the ViewModels
        // requested by this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the component call. A second onAttach overload in the same attach
        // therefore skips injection. The cast assumes the runtime object is a LoginNewFragment.
        if (!injected) {
            injected = true;
            ((LoginNewFragmentComponent) generatedComponent()).inject((LoginNewFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, so getContext already returns the wrapped host
        // context by the time the component call runs.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a context wrapped with this fragment, so views inflated through
        // it can reach the fragment's component.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The unlocked read is the fast path, and the re-check under the
        // lock stops two racing threads from each creating a manager.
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
        ContextWrapper contextWrapper = componentContext;
        // The state check fails when an existing wrapper belongs to another activity, for example
        // a retained fragment reattached to a new activity. The first attach passes because the
        // wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
