package ru.rennovo.client.screens.auth.loginnew;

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
 * Base for the login fragment: the component is built lazily and the subclass is injected once, on
 * first attach.
 */
abstract class LoginNewFragmentBase<VB extends s1.a_2> extends BaseMVVMFragment<VB> implements b_2 {
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private volatile f_2 componentManager;
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * Only the first call does any work, so componentContext and disableGetContextFix keep the
     * values from the first attach.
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
        // Once detached, this returns null unless an earlier attach set disableGetContextFix.
        // Before any attach the flag is false, so the result is always null.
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
            // The flag is set before the call, so further onAttach calls skip injection, and an
            // injection that throws is not retried.
            injected = true;
            ((LoginNewFragmentComponent) generatedComponent()).inject((LoginNewFragment) d_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The wrapper is created before injection, so getContext() during injection already
        // returns componentContext.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(f_2.c(baseLayoutInflater, this));
    }

    public final f_2 getComponentManager() {
        // Double-checked locking. The field is volatile, so a thread that skips the lock still
        // sees a fully built manager.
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
        // Throws with this message if an earlier attach was to a different activity. The first
        // attach passes because componentContext is still null.
        c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
