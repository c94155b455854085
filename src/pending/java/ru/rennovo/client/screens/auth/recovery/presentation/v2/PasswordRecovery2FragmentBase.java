package ru.rennovo.client.screens.auth.recovery.presentation.v2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import u6.f_2;

import x6.b_2;
import x6.c_2;
import x6.d_2;

/**
 * Base for the v2 recovery fragment: the component is built on demand and the subclass is injected
 * once, on the first attach.
 */
abstract class PasswordRecovery2FragmentBase<VB extends s1.a_2> extends BaseMVVMFragment<VB> implements b_2 {
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private volatile f_2 componentManager;
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * Effective only on the first call, so the first attach fixes componentContext and
     * disableGetContextFix.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            disableGetContextFix = q6.a_2.a(super.getContext());
        }
    }

    public b_2 componentManager() {
        return getComponentManager();
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Detached fragments return null unless an earlier attach set disableGetContextFix. The
        // flag starts false, so before any attach the result is null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return t6.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Set ahead of the call, so re-attaching never injects again, even if the first
            // injection threw.
            injected = true;
            ((PasswordRecovery2FragmentComponent) generatedComponent()).inject((PasswordRecovery2Fragment) d_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Wrapping the context first means getContext() during injection already yields
        // componentContext.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(f_2.c(baseLayoutInflater, this));
    }

    public final f_2 getComponentManager() {
        // Double-checked locking; volatile ensures one fully constructed manager is visible to
        // every thread.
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
        // Throws if a previous attach used a different activity. The very first attach passes,
        // since componentContext is still null.
        c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
