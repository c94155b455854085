/*
 * Hilt-style base fragment: on attach it builds a context wrapper once, then injects the concrete
 * AuthBlockScreenFragment through a component obtained from a lazily created
 * FragmentComponentManager. inject reaches generatedComponent, which reaches getComponentManager,
 * so the manager exists by the first injection. getContext and onGetLayoutInflater hand out
 * wrapped contexts instead of the host's. componentContext and the injected flag are shared state
 * that keeps wrapping and injection to one time each.
 */
package ru.rennovo.client.screens.auth.blockscreen;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AuthBlockScreenBaseFragment<VB extends ViewBinding> extends BaseMVVMFragment<VB>
    implements GeneratedComponentManager {
  /**
   * Created on the first attach or getContext call and never reset here, so later attaches keep
   * the first wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so the double-checked read in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read from the host context when the wrapper is made; when true, getContext keeps returning the
   * wrapper after the host context is gone.
   */
  private boolean disableGetContextFix;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Passes on the first attach, when no wrapper exists yet. Later attaches pass only if FragmentComponentManager.d of
    // the stored wrapper is this same activity.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // Unlike the Activity overload, this path does not check that the context matches an earlier
    // attach.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext rather than getContext, since the override calls back into this
      // method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Detached with the fix on, this returns null, like a plain fragment; with the fix disabled it
    // skips this branch and returns the kept wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned onto the context from FragmentComponentManager.c, so views inflated here use that context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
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

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Runs member injection through the generated component only once.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AuthBlockScreenInjector) generatedComponent()).inject((AuthBlockScreenFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;
}
