package ru.rennovo.client.screens.webview;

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

// Base of WebViewFragment: sets up the Hilt component and injects the fragment on attach.
abstract class WebViewFragmentBase<VB extends s1.a_2> extends BaseMVVMFragment<VB> implements b_2 {

    /**
     * Created on first attach or first getContext call, then kept for the fragment's lifetime;
     * nothing here resets it to null.
     */
    private ContextWrapper componentContext;

    private final Object componentManagerLock = new Object();

    /**
     * Volatile so the double-checked locking in lazyComponentManager hands other threads a fully
     * built instance.
     */
    private volatile f_2 componentManager;

    private boolean disableGetContextFix;

    private boolean injected = false;

    private void initializeComponentContext() {
        // Runs at most once; later calls keep the first context and flag even if the host changes.
        if (componentContext == null) {
            componentContext = f_2.b(
                    super.getContext(), this);
            disableGetContextFix = q6.a_2.a(super.getContext());
        }
    }

    public b_2 componentManager() {
        return lazyComponentManager();
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // The flag stays false until initialization, so before attach this always returns null;
        // after detach the kept context is returned only if the flag was set.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return t6.a_2.b(this,
                super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Set before the call, so a second onAttach or a failed injection never injects again.
            injected = true;
            ((WebViewFragmentInjector) generatedComponent()).injectFragment(
                    (WebViewFragment) d_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Initialized before inject() so the component context exists by the time members are
        // injected.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        // Views inflated through this fragment use the inflater built from f_2.c, not the host's
        // own.
        return cloneInContext.cloneInContext(f_2.c(cloneInContext, this));
    }

    public final f_2 lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock because another thread may have created the manager
                // while this one waited.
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
        // On first attach no context is kept and this passes; later it passes only if f_2.d of the
        // kept context is this same activity.
        c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
