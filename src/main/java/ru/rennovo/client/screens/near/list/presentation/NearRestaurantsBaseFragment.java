/*
 * Supplies NearRestaurantsFragment with injection wiring over BaseMVVMFragment. When the fragment
 * attaches, a wrapped context is created once and members are injected once via
 * NearRestaurantsFragmentComponent. That component is reached through a lazily made
 * FragmentComponentManager, which getContext, the layout inflater and the default ViewModel
 * factory all share. getContext returns null until attach.
 */
package ru.rennovo.client.screens.near.list.presentation;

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

public abstract class NearRestaurantsBaseFragment<VB extends ViewBinding> extends BaseMVVMFragment<VB> implements GeneratedComponentManager {
    /**
     * Volatile so the unsynchronized fast-path read sees a completely built manager; it is
     * assigned once.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Set by the first attach and never set back to null here, so it survives detach.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject a no-op after the first run, since both onAttach overloads call it.
     */
    private boolean injected = false;

    /**
     * Effective only once. Because it wraps super.getContext() and reads the fix flag from it, it
     * must follow super.onAttach.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Holds false until the wrapper is created, so getContext yields null before attach.
     */
    private boolean disableGetContextFix;

    @Override
    public Context getContext() {
        // Example: unattached gives a null super context and a false flag, returning null. After
        // detach with the fix disabled, the kept wrapper is handed back.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets view models be created through the injection component, keeping the superclass
        // factory as fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Members are injected only once per instance.
        if (!injected) {
            // Marked before injecting, so a throwing injection is not repeated. The cast succeeds
            // only for a NearRestaurantsFragment instance.
            injected = true;
            ((NearRestaurantsFragmentComponent) generatedComponent()).injectNearRestaurantsFragment((NearRestaurantsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Calling super first guarantees a non-null super context when the wrapper is made.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapper linked to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The lock is entered only while no manager exists, and the null check is repeated inside
        // it.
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
        // The fragment must not be re-attached to a different activity.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        // Placed after the check, so the check compares against a wrapper from a previous attach
        // only.
        initializeComponentContext();
        inject();
    }
}
