/*
 * Lets the orders filter fragment receive its dependencies through Hilt. A
 * FragmentComponentManager is created lazily under a lock and supplies the injector that inject
 * calls once. Each attach wraps the host context first, then injects. getContext,
 * onGetLayoutInflater and the view model factory all go through Hilt's wrappers. The wrapper can
 * only be built after super.onAttach, since it reads super.getContext().
 */
package ru.rennovo.client.screens.myorders.filter;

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

/** Hilt base of OrdersFilterFragment: wraps its context and injects it once on attach. */
public abstract class OrdersFilterFragmentHiltBase<VB extends ViewBinding> extends BaseMVVMFragment<VB> implements GeneratedComponentManager {
  /**
   * Volatile so that threads reading it outside the lock see a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays true once set, so re-attaching the same instance never injects again.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The second null test under the lock stops two racing threads from each creating a
          // manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before this attach builds anything, so a non-null value comes from an earlier
    // attach.
    ContextWrapper baseActivity = componentContext;
    // Passes when nothing is attached yet, or when FragmentComponentManager.d of the held context is this same
    // activity.
    Preconditions.checkState(baseActivity == null || FragmentComponentManager.findActivity(baseActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Before attach there is no context, unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      // This returns null before the first attach, because disableGetContextFix starts false.
      // After detach it also returns null unless the fix was disabled, in which case the kept
      // wrapper is returned.
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper and reads the flag; every later call keeps them.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean disableGetContextFix;

  private ContextWrapper componentContext;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone inflates views in the context from FragmentComponentManager.c.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  protected void inject() {
    if (!injected) {
      // Marked before injecting. The cast needs this object to actually be an
      // OrdersFilterFragment.
      injected = true;
      ((OrdersFilterFragment_GeneratedInjector) this.generatedComponent()).injectOrdersFilterFragment((OrdersFilterFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory becomes the fallback inside Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
