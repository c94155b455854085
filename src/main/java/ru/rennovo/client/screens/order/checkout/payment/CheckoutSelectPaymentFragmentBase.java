/*
 * Hilt base for the payment-selection fragment. It makes one FragmentComponentManager on demand
 * and routes injection, the fragment's context, the layout inflater and the default ViewModel
 * factory through it. Attach builds the context wrapper and then injects. The component is cast to
 * CheckoutSelectPaymentComponent, and this is passed as a CheckoutSelectPaymentFragment. Injection
 * is kept to one call per instance.
 */
package ru.rennovo.client.screens.order.checkout.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import androidx.viewbinding.ViewBinding;

public abstract class CheckoutSelectPaymentFragmentBase<VB extends ViewBinding> extends BaseMVVMFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {
  private final Object componentManagerLock = new Object();
  private ContextWrapper componentContext;
  /**
   * Read without the lock in getComponentManager, so volatile is needed for other threads to see
   * the fully created manager.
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
    // Because both attach overloads lead here, this flag stops the component from injecting the
    // fragment twice.
    if (!injected) {
      injected = true;
      ((CheckoutSelectPaymentComponent) generatedComponent()).injectFragment((CheckoutSelectPaymentFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper and the fix flag are fixed at the first call, and later attaches reuse them.
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public Context getContext() {
    // A detached fragment reports null here unless the fix flag is disabled, in which case the old
    // wrapper is returned.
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
    // The cloned inflater carries a wrapper context, so views inflated for this fragment can look
    // up its component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // The outer null test avoids locking after creation, and the inner one, under the lock, keeps
    // a single manager even under concurrent first calls.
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
    // Wraps the default factory with the Hilt one for ViewModels requested from this fragment.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper cw = componentContext;
    // Rejects attachment to a second, different activity, since the stored wrapper still refers to
    // the first one.
    dagger.hilt.internal.Preconditions.checkState(
        cw == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(cw) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
