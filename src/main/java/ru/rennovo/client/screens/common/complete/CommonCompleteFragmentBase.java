/*
 * Base fragment that attaches a Hilt component to CommonCompleteFragment's lifecycle. Attaching
 * wraps the host context, lazily creates the FragmentComponentManager and injects the fragment's
 * dependencies exactly once. getContext and the layout inflater return the wrapped context, and
 * the default ViewModel factory is routed through Hilt. The manager is created under a lock, while
 * the context wrapper and the injected flag change only from lifecycle callbacks and getContext.
 */
package ru.rennovo.client.screens.common.complete;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

public abstract class CommonCompleteFragmentBase<VB extends ViewBinding> extends BaseMVVMFragment<VB> implements GeneratedComponentManager {
  /**
   * Wrapped host context, created on the first attach or on a getContext call that has a host.
   * Nothing in this class clears it.
   */
  private ContextWrapper componentContext;

  /**
   * Captured from the host context when the wrapper is built. While it is false, getContext
   * returns null whenever the superclass has no context.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so that readers outside the lock in getComponentManager see a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to a single run, although both onAttach overloads call inject.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // Only the first successful call builds the wrapper; later calls keep that wrapper and that
    // flag value.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the manager from getComponentManager, typed as the interface.
   */
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @SuppressWarnings("deprecation")
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context yet, null is returned unless the flag is set. When it is set, the
    // cached wrapper is returned even after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed to Hilt's fragment factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The casts require the concrete subclass to be CommonCompleteFragment; any other subclass
   * throws a ClassCastException here.
   */
  protected void inject() {
    if (!injected) {
      // Set before the injector call, so a nested call during injection is a no-op.
      injected = true;
      ((CommonCompleteFragmentInjector) generatedComponent()).injectCommonCompleteFragment((CommonCompleteFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Any earlier wrapper must resolve to this same activity, otherwise the check fails because
    // the fragment was retained across hosts.
    ContextWrapper componentContext = this.componentContext;
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Runs after the check, so the check sees the old wrapper rather than a freshly made one.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // No same-host check is done in this overload, only wrapper creation and injection.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so inflated views get the context from FragmentComponentManager.c.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking: the fast path reads without locking, and the re-check under the lock
   * ensures createComponentManager runs once even when threads race.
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
}
