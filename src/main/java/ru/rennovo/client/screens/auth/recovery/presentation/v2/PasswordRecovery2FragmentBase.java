/*
 * Wires Hilt injection into a view-binding fragment based on BaseMVVMFragment for the second
 * password recovery screen. Attaching wraps the host context once and then injects the fragment
 * through PasswordRecovery2FragmentComponent, taken from a lazily created component manager.
 * getContext, the layout inflater and the default ViewModel factory go through the wrapper or the
 * manager, so dependencies resolve from this fragment's component. The wrapper, the injected flag
 * and the manager are per-instance and are set only once.
 */
package ru.rennovo.client.screens.auth.recovery.presentation.v2;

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

public abstract class PasswordRecovery2FragmentBase<VB extends ViewBinding> extends BaseMVVMFragment<VB> implements GeneratedComponentManager {
    /**
     * Wrapped host context. It is built on first need and is never reset in this class.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so the double-checked creation in getComponentManager safely publishes the manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context only when the wrapper is first built; false until then.
     */
    private boolean disableGetContextFix;
    /**
     * Limits the component inject call to one run per fragment instance.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // The first call with a null wrapper builds it. Every later call keeps the existing
        // wrapper and flag.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same manager as getComponentManager, typed as GeneratedComponentManager.
     */
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * Overridable creation hook, called at most once by getComponentManager.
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
        // Returns null when no base context exists and the fix is active. Since the flag starts
        // false, an uninitialized fragment always gets null here.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory, given the base factory, creates the ViewModels this fragment
        // requests.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the call, so the second onAttach overload skips injection. The
        // cast expects a PasswordRecovery2Fragment at runtime.
        if (!injected) {
            injected = true;
            ((PasswordRecovery2FragmentComponent) generatedComponent()).inject((PasswordRecovery2Fragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, so getContext already returns the wrapped host
        // context during injection.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a context wrapped with this fragment, so inflated views can
        // reach its component.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The unlocked null check avoids locking once the manager exists. The locked re-check
        // keeps concurrent first calls from creating two managers.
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
        // Fails the state check when the existing wrapper belongs to a different activity. A first
        // attach passes because there is no wrapper yet.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
