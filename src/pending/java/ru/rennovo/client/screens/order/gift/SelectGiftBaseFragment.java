package ru.rennovo.client.screens.order.gift;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import u6.f_2;
import x6.b_2;
import x6.c_2;
import x6.d_2;

/**
 * Base for SelectGiftFragment that sets up the component context, the component manager and
 * injection when the fragment is attached.
 */
abstract class SelectGiftBaseFragment<VB extends s1.a_2> extends BaseMVVMFragment<VB> implements b_2 {
  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  /**
   * The wrapper is built only once, so later calls keep the first context and the flag read with
   * it.
   */
  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = f_2.b(super.getContext(), this);
      this.disableGetContextFix = q6.a_2.a(super.getContext());
    }
  }

  public b_2 componentManager() {
    return getComponentManager();
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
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
    return t6.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag stops a second injection, because both onAttach overloads call this method.
    if (!injected) {
      injected = true;
      ((SelectGiftInjector) generatedComponent()).injectSelectGiftFragment((SelectGiftFragment) d_2.a(this));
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
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  /**
   * Double-checked creation: the volatile field and the lock make concurrent callers share one
   * manager instance.
   */
  public final f_2 getComponentManager() {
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
    // The field is read before initializeComponentContext, so a repeated attach is checked against
    // the context kept from the first attach.
    ContextWrapper wrapper = componentContext;
    c_2.c(
        wrapper == null || f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
