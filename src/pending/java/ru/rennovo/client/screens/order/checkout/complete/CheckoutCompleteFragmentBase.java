package ru.rennovo.client.screens.order.checkout.complete;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import s1.a_2;

import x6.b_2;

/**
 * Base for the completion fragment. It sets up its component context and injects the fragment on
 * first attach.
 */
abstract class CheckoutCompleteFragmentBase<VB extends a_2> extends BaseMVVMFragment<VB> implements b_2 {
  private final Object componentManagerLock = new Object();
  private ContextWrapper componentContext;
  /**
   * Volatile so that the unlocked null check in getComponentManager never sees a partly built
   * instance.
   */
  private volatile u6.f_2 componentManager;
  private boolean disableGetContextFix;
  private boolean injected = false;


  /**
   * Called when a new component manager needs to be created.
   */
  protected u6.f_2 createComponentManager() {
    return new u6.f_2(this);
  }

  /**
   * The flag is set before the call, so the two onAttach overloads together inject only once. A
   * throw here leaves the fragment marked as injected.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CheckoutCompleteFragmentComponent) generatedComponent()).injectFragment((CheckoutCompleteFragment) x6.d_2.a(this));
    }
  }

  /**
   * Only the first context is kept. disableGetContextFix is read once, at that same moment.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = u6.f_2.b(super.getContext(), this);
      disableGetContextFix = q6.a_2.a(super.getContext());
    }
  }

  public b_2 componentManager() {
    return getComponentManager();
  }

  @Override
  public Context getContext() {
    // Returns null when super has no context, unless disableGetContextFix was set during
    // initialization.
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
    return inflater.cloneInContext(u6.f_2.c(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final u6.f_2 getComponentManager() {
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
    return t6.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper cw = componentContext;
    // A retained fragment re-attached to another activity fails here. On the first attach
    // componentContext is still null, so the check passes.
    x6.c_2.c(
        cw == null || u6.f_2.d(cw) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
