/*
 * Connects a fragment to a Hilt component. It wraps the host context in a component context,
 * creates the component manager lazily, and injects the fragment when it attaches. Both onAttach
 * overloads call initializeComponentContext and then inject. getContext, the layout inflater and
 * the default view model factory go through Hilt helpers, so views and view models built by the
 * fragment see the component context.
 */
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
 * dagger.hilt.internal.UnsafeCasts.unsafeCast(this) to PaymentCardFragment.
 */
public abstract class InjectableFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseMVVMFragment<VB> implements
    dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Builds the wrapper only when none exists, so repeated attaches keep the first wrapper. The fix
   * flag is read at the same moment from the plain fragment context.
   */
  private final void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return this.getComponentManager();
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * With no base context this returns null, unless the fix flag is disabled. In that case it goes
   * on and returns componentContext, which after an earlier attach is the wrapper built then.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    }
    this.initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;

  /**
   * The flag is set before the component call. Both onAttach overloads may run, yet injection
   * happens only once per instance.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PaymentCardFragmentComponent) this.generatedComponent()).injectFragment((PaymentCardFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
    // Each call clones the inflater around a context from dagger.hilt.android.internal.managers.FragmentComponentManager.c.
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  /**
   * Double-checked locking. The volatile field lets the unlocked first check see a fully built
   * manager. The second check, under componentManagerLock, keeps two threads from each calling
   * createComponentManager.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  /**
   * The state check runs before initializeComponentContext. On a first attach componentContext is
   * still null, so the check passes. On a later attach it compares the activity behind the stored
   * wrapper with the new one.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper result = this.componentContext;
    // Passes when no componentContext exists yet, or when dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity of it equals this activity.
    // Otherwise Preconditions.checkState gets false along with the message.
    dagger.hilt.internal.Preconditions.checkState(result == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(result) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    this.initializeComponentContext();
    this.inject();
  }
}
