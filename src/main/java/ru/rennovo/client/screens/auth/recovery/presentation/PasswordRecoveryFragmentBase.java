/*
 * Wires Hilt injection into a fragment built on BaseMviFragment, which is parameterised by view
 * binding, MVI action and state types, for password recovery. Attaching wraps the host context
 * once and then injects the fragment through PasswordRecoveryFragmentComponent. It obtains that
 * component from a component manager that is created lazily and at most once. getContext, the
 * layout inflater and the default ViewModel factory all pass through the wrapper or the manager,
 * so the fragment's component is visible to its views and view models. The wrapper, the flag and
 * the manager are per-instance and are reused after first creation.
 */
package ru.rennovo.client.screens.auth.recovery.presentation;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMviFragment;
import ru.rennovo.core.mvi.State;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The action type A and state type S are only forwarded to BaseMviFragment. This class adds the
 * injection wiring.
 */
public abstract class PasswordRecoveryFragmentBase<VB extends ViewBinding, A extends app.mvi.MviAction, S extends State> extends BaseMviFragment<VB, A, S> implements GeneratedComponentManager {
    /**
     * The wrapped host context. It stays null until first built and is never cleared in this
     * class.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that the manager published by the locked creation is fully visible to unlocked
     * readers.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Taken from the host context once, when the wrapper is first built; false before that.
     */
    private boolean disableGetContextFix;
    /**
     * Makes the component inject call happen at most once per fragment.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only a null wrapper triggers building. Later calls keep the first wrapper and the first
        // flag value.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the same manager as getComponentManager, exposed as GeneratedComponentManager.
     */
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * Overridable creation hook that getComponentManager calls no more than once.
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
        // With a null base context and the fix active, the method returns null rather than the
        // cached wrapper. An uninitialized fragment always takes this branch because the flag
        // starts false.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt's fragment factory, given the base factory, build the ViewModels this fragment
        // asks for.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag flips before the component call, so a second onAttach overload does nothing.
        // The cast assumes the object is a PasswordRecoveryFragment.
        if (!injected) {
            injected = true;
            ((PasswordRecoveryFragmentComponent) generatedComponent()).inject((PasswordRecoveryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is set up before injection, so getContext during injection already yields
        // the wrapped host context.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflates views through a context wrapped with this fragment, so those views can reach
        // its component.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking keeps the common path lock-free while ensuring only one manager
        // is ever created.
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
        // The state check fails if the wrapper already points to another activity. The first
        // attach passes because the wrapper is null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
