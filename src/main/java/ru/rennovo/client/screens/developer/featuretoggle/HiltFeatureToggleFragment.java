/*
 * Base for the feature toggle screen that adds Hilt dependency injection to a BaseToolbarFragment.
 * On attach it wraps the host context, then injects the fragment once through
 * FeatureToggleComponent. It reaches that component through a FragmentComponentManager created on
 * first demand. getContext and onGetLayoutInflater hand out Hilt-wrapped contexts, so views and
 * lookups resolve against this fragment's component. The ViewModel factory is routed through
 * Hilt's default factories. initializeComponentContext needs a host context to exist, and the
 * onAttach overrides supply that ordering.
 */
package ru.rennovo.client.screens.developer.featuretoggle;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseToolbarFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFeatureToggleFragment extends BaseToolbarFragment implements GeneratedComponentManager {
    /**
     * Written once under componentManagerLock; volatile so the unsynchronized null check in
     * componentManager sees a fully published instance.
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
        // Only the first call wraps the context; later calls keep that wrapper, which the activity
        // comparison in onAttach(Activity) relies on.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the lazily created component manager for this fragment. */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer test skips the lock once the field is set, and the
        // inner test stops two threads from both creating a manager.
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
     * Overridable factory for the manager; componentManager calls it only while the field is still
     * null.
     */
    protected FragmentComponentManager createComponentManager()  {
        return new FragmentComponentManager(this);
    }

    /** Returns the generated component for this fragment. */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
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

    /** Injects the fragment if it has not already been injected. */
    protected void inject() {
        if (!injected) {
            // The flag is set before the injection call, so a second call during or after
            // injection does nothing.
            injected = true;
            ((FeatureToggleComponent) generatedComponent()).injectFeatureToggleFragment((FeatureToggleFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wraps the now-available host context before injecting, so getContext returns the wrapper
        // from here on.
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The fragment must not be re-attached to a different activity.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be "
                        + "retained.");

        // Runs after the check, so the comparison sees the context wrapped by an earlier attach
        // rather than a fresh one.
        initializeComponentContext();
        inject();
    }
}
