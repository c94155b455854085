/*
 * Base for the developer settings screen that adds Hilt dependency injection to a BaseMVVMFragment
 * with view binding type VB. The first onAttach wraps the host context and injects the fragment
 * once through DeveloperSettingsComponent. That component comes from a FragmentComponentManager
 * that lazyComponentManager creates on demand. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory all route through Hilt, so views and ViewModels resolve
 * against this fragment's component. componentManager exposes the same manager under the
 * GeneratedComponentManager type.
 */
package ru.rennovo.client.screens.developer.main;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltDeveloperSettingsFragment<VB extends ViewBinding> extends BaseMVVMFragment<VB> implements GeneratedComponentManager {
    /**
     * Written once under componentManagerLock; volatile so the unsynchronized check in
     * lazyComponentManager sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    /**
     * Read by getContext; it stays false until initializeComponentContext first runs, so
     * getContext returns null before attach.
     */
    private boolean disableGetContextFix;
    /**
     * Guards inject, since both onAttach overloads can run during one attach and each calls
     * inject.
     */
    private boolean injected = false;

    /** Creates the wrapped component context once, on first use. */
    private void initializeComponentContext() {
        // Only the first call wraps the context; the kept wrapper is what onAttach(Activity)
        // compares against the new activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the same instance as lazyComponentManager, typed as GeneratedComponentManager.
     */
    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    /**
     * Overridable factory for the manager; lazyComponentManager calls it only while the field is
     * still null.
     */
    protected FragmentComponentManager createComponentManager()  {
        return new FragmentComponentManager(this);
    }

    /** Returns the generated component for this fragment. */
    @Override
    public final Object generatedComponent() {
        // Goes through lazyComponentManager, so the first call here also creates the manager.
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context the method returns null rather than a wrapper, unless the context
        // fix is reported disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands Hilt the inherited factory as its delegate, so ViewModels are built through this
        // fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Casts the component to DeveloperSettingsComponent and injects at most once per instance,
     * because the flag is set before the call.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DeveloperSettingsComponent) generatedComponent()).injectDeveloperSettingsFragment((DeveloperSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wraps the host context before injecting, so getContext returns the wrapper from here on.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the context returned by FragmentComponentManager.c for this fragment, not the inflater's
        // original one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /** Returns the lazily created component manager for this fragment. */
    public final FragmentComponentManager lazyComponentManager() {
        // Double-checked locking: the outer test avoids the lock after creation, and the inner
        // test stops two threads from each creating a manager.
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
                "onAttach called multiple times with different Context! Hilt Fragments should not be "
                        + "retained.");

        // Runs after the check, so the comparison uses the context wrapped by an earlier attach
        // rather than a fresh one.
        initializeComponentContext();
        inject();
    }
}
