/*
 * Gives a BaseFragment subclass Hilt dependency injection, with SendOrderFragmentInjector as the
 * contract the generated component is cast to. Both onAttach overloads build the context wrapper
 * once and then call inject. The injected flag limits injection to one run per instance. The
 * component comes from a FragmentComponentManager that is created on first use and kept for the
 * fragment's lifetime. getContext and onGetLayoutInflater both hand out Hilt-wrapped versions in
 * place of the base context and inflater, and the default ViewModel factory is wrapped by Hilt.
 */
package ru.rennovo.client.screens.order.send;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.rennovo.client.screens.BaseFragment;

public abstract class BaseSendOrderInjectFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Created at most once, at the first attach; later attaches keep the same wrapper.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile is what makes the double-checked creation below publish a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Flipped before the component call, so any second attach or nested call does nothing.
     */
    private boolean injected = false;
    private boolean disableGetContextFix;


    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null until the first attach sets the flag. After a detach it still returns the
        // cached wrapper when the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate that Hilt's factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // True when no wrapper exists yet or the wrapper's activity is this one; re-attaching to
        // another activity throws through checkState.
        boolean componentContextNotSet = componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(componentContextNotSet,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Order matters: the wrapper must exist before inject so getContext can return it during
        // injection.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Injects fragment
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SendOrderFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    // Component retrieval

    /** {@inheritDoc} */
    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    /** Returns the component manager for this. */
    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Lazily creates the component manager, double-checked under the lock
    public final FragmentComponentManager fragmentComponentManager() {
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }
}
