/*
 * Connects the profile-settings edit fragment to its Hilt component. A lazily created
 * FragmentComponentManager supplies the component. Each onAttach overload wraps the host context
 * into componentContext and then injects the fragment. getContext and onGetLayoutInflater hand
 * that wrapped context to callers and to inflated views. The default ViewModel factory is wrapped
 * so view models are built from the same component graph.
 */
package ru.rennovo.client.screens.profile.settings.edit;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

// Hilt base for ProfileSettingsEditFragment: wraps the context and injects the fragment on attach.
public abstract class ProfileSettingsEditBaseFragment<VB extends ViewBinding> extends BaseMVVMFragment<VB> implements GeneratedComponentManager {
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    private ContextWrapper componentContext;

    /**
     * This runs only while componentContext is null, so the wrapper is built once. The fix flag is
     * read from the same host context at that moment, so getContext sees a stable flag afterwards.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private boolean disableGetContextFix;

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Before the first attach, disableGetContextFix is still false and super.getContext() is null,
     * so this returns null. After detach it returns null again when the fix is enabled. When the
     * fix is disabled, it keeps returning the wrapper from the earlier attach.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The volatile field lets later calls skip the lock. The second null check inside the lock
     * stops two racing threads from each creating a manager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private boolean injected = false;

    /**
     * The flag limits injection to one call, although both onAttach overloads reach this method
     * during the same attach.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ProfileSettingsEditFragmentComponent) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeated attach passes only when the existing wrapper was built for this same
        // activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a component wrapper gives views inflated by this fragment
        // access to the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
