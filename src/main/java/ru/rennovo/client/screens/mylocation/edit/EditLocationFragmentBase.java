/*
 * Connects EditLocationFragment to Hilt. Attaching the fragment wraps its context with
 * FragmentComponentManager, then injects fields once through EditLocationFragmentComponent, taken
 * from a lazily created FragmentComponentManager. getContext and onGetLayoutInflater hand out
 * wrapped contexts, so callers and inflated views see the fragment's component, and the view model
 * factory is wrapped the same way. onAttach(Context) and onAttach(Activity) both run the same
 * init-then-inject sequence, and the injected flag keeps it to one injection.
 */
package ru.rennovo.client.screens.mylocation.edit;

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

public abstract class EditLocationFragmentBase<VB extends ViewBinding> extends BaseMVVMFragment<VB> implements GeneratedComponentManager {
  private ContextWrapper componentContext;
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;
  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    // Built only once; later attaches keep the first wrapper, which onAttach(Activity) checks
    // against the new activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    // Before attach the superclass context is null, and so is the result unless the fix is
    // disabled; the flag stays false until initializeComponentContext first runs.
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
      // Set before injecting, so that the other onAttach overload, which also calls inject, does
      // nothing a second time.
      injected = true;
      EditLocationFragmentComponent component = ((EditLocationFragmentComponent) generatedComponent());
      EditLocationFragment that = (EditLocationFragment) UnsafeCasts.unsafeCast(this);
      component.inject(that);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the inflater's settings but uses the context from FragmentComponentManager.c for inflated
    // views.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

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

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper left from an earlier attach must point to this same activity; otherwise this
    // throws IllegalStateException.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
