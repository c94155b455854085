/*
 * Connects the fragment to Hilt injection. On attach it wraps the host context, rejects a
 * re-attach from a different activity, and injects the ProfileDeleteFragment subclass once through
 * ProfileDeleteFragmentInjector. One lazily created FragmentComponentManager supplies that
 * component to both generatedComponent and componentManager. getContext, the layout inflater and
 * the default ViewModel factory all go through Hilt wrappers.
 */
package ru.rennovo.client.screens.profile.delete;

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

public abstract class ProfileDeleteFragmentBase<VB extends ViewBinding> extends BaseMVVMFragment<VB> implements GeneratedComponentManager {
  /**
   * Set on the first initialization and never cleared in this class, so later calls reuse the
   * wrapper from the first attach.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked first read in lazyComponentManager sees a fully built manager
   * published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  /**
   * Both onAttach overloads call inject, so this flag limits injection to one run per instance.
   */
  private boolean injected = false;

  /**
   * Uses super.getContext, because the overridden getContext calls back into this method; the
   * wrapper and the flag both come from the context attached at the first call.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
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

  // Without an attached context, returns null unless the context fix is disabled.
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag is set before the call, so a later attach never retries injection, even if this one
   * throws; the cast requires this instance to be a ProfileDeleteFragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ProfileDeleteFragmentInjector) generatedComponent()).inject((ProfileDeleteFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Runs first so that super.getContext is non-null when the wrapper is built below.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Creates the component manager once, with double-checked locking.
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
    // Read before initializeComponentContext, so the check sees only a wrapper left by an earlier
    // attach.
    ContextWrapper wrapperContext = componentContext;
    // Holds on first attach, with no wrapper yet, or when FragmentComponentManager.d of the kept wrapper is this
    // activity.
    Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
