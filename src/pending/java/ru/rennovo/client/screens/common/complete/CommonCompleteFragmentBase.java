package ru.rennovo.client.screens.common.complete;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

/**
 * Base for the complete fragment. Dependencies are injected on attach, at most once per instance.
 */
abstract class CommonCompleteFragmentBase<VB extends s1.a_2> extends BaseMVVMFragment<VB> implements x6.b_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile u6.f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The wrapper and the flag are built once, from the first host context. A later attach reuses
   * them unchanged.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = u6.f_2.b(super.getContext(), this);
      disableGetContextFix = q6.a_2.a(super.getContext());
    }
  }

  public x6.b_2 componentManager() {
    return getComponentManager();
  }

  protected u6.f_2 createComponentManager() {
    return new u6.f_2(this);
  }

  @SuppressWarnings("deprecation")
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When detached, this returns null unless the flag captured at first initialization is set.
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
    // The flag is set before the injector call, so a failing injection is not retried on the next
    // attach.
    if (!injected) {
      injected = true;
      ((CommonCompleteFragmentInjector) generatedComponent()).injectCommonCompleteFragment((CommonCompleteFragment) x6.d_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A reattach must be to the activity the existing wrapper was built from, or this check fails
    // with the message.
    x6.c_2.c(componentContext == null || u6.f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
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
    // The inflater is cloned so inflated views get the context from u6.f_2.c.
    return inflater.cloneInContext(u6.f_2.c(inflater, this));
  }

  /**
   * Volatile field plus lock: createComponentManager runs at most once, even across threads.
   */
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
}
