package ru.rennovo.client.screens.myorders.filter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

/** Hilt base of OrdersFilterFragment: wraps its context and injects it once on attach. */
abstract class OrdersFilterFragmentHiltBase<VB extends s1.a_2> extends BaseMVVMFragment<VB> implements x6.b_2 {
  private volatile u6.f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected u6.f_2 createComponentManager() {
    return new u6.f_2(this);
  }

  /**
   * Double-checked locking: the volatile read skips the lock once set, so only one manager is ever
   * made for the fragment.
   */
  public final u6.f_2 componentManager() {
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
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper baseActivity = componentContext;
    // Passes when nothing is attached yet, or when u6.f_2.d of the held context is this same
    // activity.
    x6.c_2.c(baseActivity == null || u6.f_2.d(baseActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Before attach there is no context, unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Built on first use only; later attaches keep the first wrapper.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = u6.f_2.b(super.getContext(), this);
      disableGetContextFix = q6.a_2.a(super.getContext());
    }
  }

  private boolean disableGetContextFix;

  private ContextWrapper componentContext;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone inflates views in the context from u6.f_2.c.
    return localInflater.cloneInContext(u6.f_2.c(localInflater, this));
  }

  protected void inject() {
    // Both onAttach overloads reach here; the flag allows only one injection.
    if (!injected) {
      injected = true;
      ((OrdersFilterFragment_GeneratedInjector) this.generatedComponent()).injectOrdersFilterFragment((OrdersFilterFragment) x6.d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return t6.a_2.b(this,
        super.getDefaultViewModelProviderFactory());
  }
}
