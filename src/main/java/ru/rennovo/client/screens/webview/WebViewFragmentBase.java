/*
 * Gives a fragment its dependency component and injects it once. The component manager is created
 * lazily under a lock, the context wrapper is built from the host context during attach, and both
 * onAttach overloads wrap the context before calling inject. inject casts generatedComponent to
 * WebViewFragmentInjector and passes this fragment, so the concrete subclass must be a
 * WebViewFragment or the cast throws. getContext and onGetLayoutInflater hand out wrapped
 * contexts, and the default view-model factory goes through DefaultViewModelFactories.
 */
package ru.rennovo.client.screens.webview;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

// Base of WebViewFragment: sets up the Hilt component and injects the fragment on attach.
public abstract class WebViewFragmentBase<VB extends ViewBinding> extends BaseMVVMFragment<VB> implements GeneratedComponentManager {

    /**
     * Null until the first initializeComponentContext call and never cleared after that, so every
     * later attach reuses the same wrapper.
     */
    private ContextWrapper componentContext;

    private final Object componentManagerLock = new Object();

    private volatile FragmentComponentManager componentManager;

    /**
     * Read only when componentContext is built; false until then, so getContext returns null while
     * no host context exists.
     */
    private boolean disableGetContextFix;

    /**
     * Set before the injector runs, so a second onAttach call skips injection.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    /**
     * Example: before attach, super.getContext() is null and disableGetContextFix is false, so
     * this returns null; once the fix is disabled, a detached fragment still gets the kept
     * wrapper.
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
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((WebViewFragmentInjector) generatedComponent()).injectFragment(
                    (WebViewFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // Runs first so that super.getContext() is non-null when initializeComponentContext wraps
        // it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        // Views inflated through this fragment use the inflater built from FragmentComponentManager.c, not the host's
        // own.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    /**
     * The inner null check under the lock stops two threads from each creating a manager; the
     * volatile field makes the finished manager visible to both.
     */
    public final FragmentComponentManager lazyComponentManager() {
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
        // On first attach no context is kept and this passes; later it passes only if FragmentComponentManager.d of the
        // kept context is this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // On a repeat attach with the same activity, this call and inject are both no-ops.
        initializeComponentContext();
        inject();
    }
}
