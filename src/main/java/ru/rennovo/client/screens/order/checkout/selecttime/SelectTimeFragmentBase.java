/*
 * Provides Hilt injection for a fragment that extends CommonSheetFragment. On attach it wraps the
 * host context in a component-aware ContextWrapper, then injects the concrete
 * SelectTimeDialogFragment through SelectTimeInjector using the generated component from a lazily
 * created FragmentComponentManager. getContext and onGetLayoutInflater return wrapped contexts, so
 * lookups through them reach the fragment's component. The default ViewModel factory is swapped
 * for Hilt's fragment factory. componentContext and the injected flag are set once per instance.
 */
package ru.rennovo.client.screens.order.checkout.selecttime;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.common.sheet.CommonSheetFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SelectTimeFragmentBase<VB extends androidx.viewbinding.ViewBinding> extends CommonSheetFragment<VB> implements GeneratedComponentManager {
  /**
   * Created on the first initializeComponentContext call and kept afterwards; getContext returns
   * it.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked creation in getComponentManager publishes a fully built manager
   * to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, and this flag ensures only the first call injects.
   */
  private boolean injected = false;

  private boolean disableGetContextFix;

  /**
   * Runs its body only once, so the wrapper and the flag keep the values from the first attach.
   */
  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once detached, the wrapped context is only handed out when the context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework's default factory so ViewModels requested through this fragment come
    // from Hilt's factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SelectTimeInjector) generatedComponent()).injectSelectTimeFragment((SelectTimeDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context wrapper is set up before inject, so getContext already returns the wrapped
    // context during injection.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped for this fragment rather than the plain one from super.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // second check stops two threads from each creating one.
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
    ContextWrapper wrapper = componentContext;
    // If a wrapper already exists from an earlier attach, the new activity must be the one inside
    // it; otherwise checkState throws.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
