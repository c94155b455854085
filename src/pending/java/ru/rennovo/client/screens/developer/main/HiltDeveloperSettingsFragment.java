package ru.rennovo.client.screens.developer.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import s1.a_2;

import u6.f_2;

import x6.b_2;

import x6.c_2;

import x6.d_2;

/**
 * Base fragment that wraps the attached context and injects DeveloperSettingsFragment when
 * attached.
 */
abstract class HiltDeveloperSettingsFragment<VB extends a_2> extends BaseMVVMFragment<VB> implements b_2 {
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    /** Creates the wrapped component context once, on first use. */
    private void initializeComponentContext() {
        // Runs only while componentContext is null, so the wrapper and the flag both come from the
        // first context seen.
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            disableGetContextFix = q6.a_2.a(super.getContext());
        }
    }

    /**
     * Returns the same instance as lazyComponentManager, typed as b_2.
     */
    public b_2 componentManager() {
        return lazyComponentManager();
    }

    protected f_2 createComponentManager()  {
        return new f_2(this);
    }

    /** Returns the generated component for this fragment. */
    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no base context this returns null, unless the flag captured at first init is set;
        // then the stored wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return t6.a_2.b(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads call this; setting the flag first keeps injection to a single run.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DeveloperSettingsComponent) generatedComponent()).injectDeveloperSettingsFragment((DeveloperSettingsFragment) d_2.a(this));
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
        // Inflated views get the context returned by f_2.c for this fragment, not the inflater's
        // original one.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    /** Returns the lazily created component manager for this fragment. */
    public final f_2 lazyComponentManager() {
        // Double-checked locking: volatile makes the unlocked read see a fully built manager, and
        // the lock keeps createComponentManager to one call.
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
        c_2.c(
                componentContext == null || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be "
                        + "retained.");

        initializeComponentContext();
        inject();
    }
}
