package ru.rennovo.client.screens.profile.topup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import x6.b_2;
import x6.c_2;
import x6.d_2;

// Hilt base for TopUpFragment: wraps the context and injects the fragment on attach.
abstract class TopUpFragmentBase<VB extends s1.a_2> extends BaseMVVMFragment<VB> implements b_2 {
    public b_2 componentManager() {
        return getComponentManager();
    }

    private ContextWrapper componentContext;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = u6.f_2.b(super.getContext(), this);
            disableGetContextFix = q6.a_2.a(super.getContext());
        }
    }

    private boolean disableGetContextFix;

    protected u6.f_2 createComponentManager() {
        return new u6.f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Volatile so unlocked readers see the manager only after it is fully built.
     */
    private volatile u6.f_2 componentManager;

    private final Object componentManagerLock = new Object();

    @Override
    public Context getContext() {
        // Returns null before attach, and after detach unless disableGetContextFix was set when
        // the context was first wrapped.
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

    public final u6.f_2 getComponentManager() {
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

    protected void inject() {
        // Both onAttach overloads reach here on one attach, so the flag stops a second injection.
        if (!injected) {
            injected = true;
            ((TopUpFragmentComponent) generatedComponent()).inject(d_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // super runs first so super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checked before initializing, so componentContext still reflects the previous attach.
        // Only a first attach or the same activity passes.
        c_2.c(componentContext == null || u6.f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning leaves the superclass inflater untouched while views inflated here get the
        // wrapped context.
        return inflater.cloneInContext(u6.f_2.c(inflater, this));
    }
}
