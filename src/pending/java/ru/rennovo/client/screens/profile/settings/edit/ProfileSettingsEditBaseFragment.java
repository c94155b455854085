package ru.rennovo.client.screens.profile.settings.edit;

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

// Hilt base for ProfileSettingsEditFragment: wraps the context and injects the fragment on attach.
abstract class ProfileSettingsEditBaseFragment<VB extends s1.a_2> extends BaseMVVMFragment<VB> implements b_2 {
    /**
     * Exposes the same lazily created manager that getComponentManager() returns.
     */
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
     * Volatile so a thread that skips the lock still sees a fully constructed manager.
     */
    private volatile u6.f_2 componentManager;

    private final Object componentManagerLock = new Object();

    @Override
    public Context getContext() {
        // Before the first attach this returns null. After detach, a set disableGetContextFix
        // makes it return the context wrapped earlier.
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
        // Double-checked: the lock is taken only while the manager is null, and it is created at
        // most once.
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
        // Fragment.onAttach(Context) also calls onAttach(Activity), so both overloads run. The
        // flag limits injection to one run per instance.
        if (!injected) {
            injected = true;
            ((ProfileSettingsEditFragmentComponent) generatedComponent()).inject(d_2.a(this));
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
        // Holds on first attach or on reattach to the same activity. A different activity fails it
        // because componentContext is never rewrapped.
        c_2.c(componentContext == null || u6.f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(u6.f_2.c(inflater, this));
    }
}
