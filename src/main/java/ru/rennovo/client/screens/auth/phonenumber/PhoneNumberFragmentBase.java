/*
 * Wires Hilt injection into a view-binding fragment based on BaseMVVMFragment for the phone number
 * screen. Attaching wraps the host context once and then injects the fragment through
 * PhoneNumberFragmentComponent. It gets that component from a component manager created lazily
 * under a lock. getContext, the layout inflater and the default ViewModel factory are routed
 * through the wrapper or the manager, so dependencies resolve from this fragment's component. All
 * of this state is per instance and is set only once.
 */
package ru.rennovo.client.screens.auth.phonenumber;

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

public abstract class PhoneNumberFragmentBase<VB extends ViewBinding> extends BaseMVVMFragment<VB> implements GeneratedComponentManager {
    /**
     * Context wrapper around the host. It is built on first need and is not reset by anything in
     * this class.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile field that backs the double-checked lazy creation in getComponentManager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Copied from the host context at the same moment the wrapper is built; false until then.
     */
    private boolean disableGetContextFix;
    /**
     * Prevents a second component inject call when both onAttach overloads run.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Building happens only while the wrapper is null. After that, the first wrapper and the
        // first flag value are kept.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Gives the same manager as getComponentManager under the GeneratedComponentManager interface
     * type.
     */
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * Subclasses may override this. It runs at most once, from getComponentManager.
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
        // Returns null when the base fragment has no context and the fix is active. Because the
        // flag defaults to false, an unattached fragment that has never been initialized always
        // gets null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed to Hilt's fragment factory, which creates this fragment's
        // ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Setting the flag before the call makes repeat calls no-ops. The unchecked cast requires
        // the object to be a PhoneNumberFragment.
        if (!injected) {
            injected = true;
            ((PhoneNumberFragmentComponent) generatedComponent()).inject((PhoneNumberFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context wrapper exists before injection, so getContext during injection returns the
        // wrapped host context.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a context wrapped with this fragment, so inflated views can
        // reach its component.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The lock is taken only while the manager is null. The inner re-check guarantees that a
        // single manager is created under concurrent calls.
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
        // An attach to a different activity than the one already wrapped fails this state check. A
        // first attach always passes because no wrapper exists yet.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
