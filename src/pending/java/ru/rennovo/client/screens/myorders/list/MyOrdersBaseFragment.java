package ru.rennovo.client.screens.myorders.list;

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
 * Base for MyOrdersFragment. It builds the component manager lazily, creates the fragment context
 * once, and injects members once per instance.
 */
abstract class MyOrdersBaseFragment<VB extends s1.a_2> extends BaseMVVMFragment<VB> implements b_2 {
    private volatile f_2 componentManager;
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * This only runs while componentContext is null, so the context and disableGetContextFix are
     * set together on the first call and then kept.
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

    private boolean disableGetContextFix;

    /**
     * While there is no host context this returns null, unless disableGetContextFix was set.
     * Otherwise the context is built on first use.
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
        return t6.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Members are injected only once per instance.
        if (!injected) {
            // The flag is set before the call, so the second onAttach overload does not inject
            // again.
            injected = true;
            ((MyOrdersFragmentComponent) generatedComponent()).injectMyOrdersFragment((MyOrdersFragment) d_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads run these two steps. The null check and the injected flag make a
        // repeat harmless.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned rather than changed, so the parent inflater keeps its own
        // context.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    /**
     * This is double-checked locking. The volatile field publishes the built manager to other
     * threads, and createComponentManager runs at most once.
     */
    public final f_2 getComponentManager() {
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
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        inject();
    }
}
