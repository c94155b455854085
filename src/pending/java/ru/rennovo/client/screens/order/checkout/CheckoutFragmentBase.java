package ru.rennovo.client.screens.order.checkout;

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
 * Base for the checkout fragment. It sets up its component context and injects the fragment on
 * first attach.
 */
abstract class CheckoutFragmentBase<VB extends a_2> extends BaseMVVMFragment<VB> implements b_2 {
  private final Object componentManagerLock = new Object();
  private ContextWrapper componentContext;
  /**
   * Volatile so that the unlocked first check in getComponentManager sees a fully published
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
   * The flag is set before injecting, so a second onAttach or a reentrant call skips injection. If
   * injectFragment throws, injection is not retried.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CheckoutFragmentComponent) generatedComponent()).injectFragment((CheckoutFragment) x6.d_2.a(this));
    }
  }

  /**
   * The body runs only once. Later contexts never replace the first one, and disableGetContextFix
   * is fixed at that moment.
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
    // Before the first attach, this returns null whenever super has no context.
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
    // The first attach passes because componentContext is still null. This check runs before
    // initializeComponentContext fills it.
    x6.c_2.c(
        cw == null || u6.f_2.d(cw) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
