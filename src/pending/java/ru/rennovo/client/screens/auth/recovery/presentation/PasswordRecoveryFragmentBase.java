package ru.rennovo.client.screens.auth.recovery.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMviFragment;
import ru.rennovo.core.mvi.State;

import u6.f_2;

import x6.b_2;
import x6.c_2;
import x6.d_2;

/**
 * Base for the password recovery fragment on top of BaseMviFragment. It builds its component
 * lazily and injects the subclass only once, at first attach.
 */
abstract class PasswordRecoveryFragmentBase<VB extends s1.a_2, A extends W8.a_2, S extends State> extends BaseMviFragment<VB, A, S> implements b_2 {
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private volatile f_2 componentManager;
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * Runs once: componentContext and disableGetContextFix are fixed by the first attach and are
     * not refreshed later.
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
        // Once the fragment is detached, null is returned unless an earlier attach set
        // disableGetContextFix. Since the flag starts false, this is always null before any
        // attach.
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
            // Marked before the call, so later attaches skip injection, including after an
            // injection that threw.
            injected = true;
            ((PasswordRecoveryFragmentComponent) generatedComponent()).inject((PasswordRecoveryFragment) d_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The context is wrapped before injection, so injection code calling getContext() gets
        // componentContext.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(f_2.c(baseLayoutInflater, this));
    }

    public final f_2 getComponentManager() {
        // Double-checked locking. Because the field is volatile, readers outside the lock never
        // see a partly built manager.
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
        // Fails with this message when a second attach targets a different activity. The first
        // attach passes because componentContext is null.
        c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
