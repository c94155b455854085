package ru.rennovo.client.screens.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

/**
 * inject() casts the generated component to PaymentCardFragmentComponent and the result of
 * x6.d_2.a(this) to PaymentCardFragment.
 */
abstract class InjectableFragment<VB extends s1.a_2> extends BaseMVVMFragment<VB> implements
    x6.b_2 {
  /**
   * Builds componentContext only once, and only while it is null. disableGetContextFix is read at
   * the same moment and never refreshed.
   */
  private final void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = u6.f_2.b(super.getContext(), this);
      this.disableGetContextFix = q6.a_2.a(super.getContext());
    }
  }

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public x6.b_2 componentManager() {
    return this.getComponentManager();
  }

  protected u6.f_2 createComponentManager() {
    return new u6.f_2(this);
  }

  private volatile u6.f_2 componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public Context getContext() {
    // Before attach, super.getContext() is null, and this returns null unless disableGetContextFix
    // was set earlier.
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    }
    this.initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return t6.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;

  /**
   * The injected flag makes repeated calls a no-op, because both onAttach overloads call this.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PaymentCardFragmentComponent) this.generatedComponent()).injectFragment((PaymentCardFragment) x6.d_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater around a context from u6.f_2.c.
    return layoutInflater.cloneInContext(u6.f_2.c(layoutInflater, this));
  }

  /**
   * Double-checked locking. The volatile field lets the unlocked first check see a fully built
   * manager, so createComponentManager runs at most once.
   */
  public final u6.f_2 getComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper result = this.componentContext;
    // Passes when no componentContext exists yet, or when u6.f_2.d of it equals this activity.
    // Otherwise x6.c_2.c gets false along with the message.
    x6.c_2.c(result == null
            || u6.f_2.d(result) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    this.initializeComponentContext();
    this.inject();
  }
}
