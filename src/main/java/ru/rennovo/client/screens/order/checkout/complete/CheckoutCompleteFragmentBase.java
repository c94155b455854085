/*
 * Hilt base for the checkout-complete fragment. A single FragmentComponentManager is created on
 * first use and shared by injection, the wrapped context, the cloned inflater and the ViewModel
 * factory. On attach, the context wrapper is set up before inject runs. inject casts the component
 * to CheckoutCompleteFragmentComponent and hands it this as a CheckoutCompleteFragment. A flag
 * keeps injection to one call.
 */
package ru.rennovo.client.screens.order.checkout.complete;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CheckoutCompleteFragmentBase<VB extends ViewBinding> extends BaseMVVMFragment<VB> implements GeneratedComponentManager {
  private final Object componentManagerLock = new Object();
  private ContextWrapper componentContext;
  /**
   * Marked volatile because getComponentManager reads it outside the lock and must see a
   * completely constructed manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private boolean disableGetContextFix;
  private boolean injected = false;


  /**
   * Called when a new component manager needs to be created.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void inject() {
    // Guard against the second attach path: either onAttach overload may arrive here, and members
    // must be injected only once.
    if (!injected) {
      injected = true;
      ((CheckoutCompleteFragmentComponent) generatedComponent()).injectFragment((CheckoutCompleteFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper and reads the context-fix flag, so both stay tied to
    // the first host context.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public Context getContext() {
    // Returns null once the base context is gone unless the fix flag is disabled, in which case
    // the earlier wrapper is still handed out.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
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
    // The returned inflater uses a wrapper context, so views it creates resolve through this
    // fragment's component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // Double-checked locking: the unlocked test skips synchronization after creation, and the
    // locked test ensures only one manager is ever stored.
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels requested from this fragment can be built through
    // the Hilt factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper cw = componentContext;
    // A second attach to a different activity fails this check, because the wrapper from the first
    // attach would point to the old host.
    dagger.hilt.internal.Preconditions.checkState(
        cw == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(cw) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
