/*
 * Adds Hilt injection to a CommonSheetFragment whose runtime class must be QrPaymentFragment. On
 * attach it wraps the host context in a ContextWrapper tied to a lazily built
 * FragmentComponentManager, then injects the fragment once through that manager's component.
 * getContext and the layout inflater hand out wrapped contexts, and Hilt supplies the default
 * view-model factory. The wrapper, the manager and the injected flag are per-instance state that
 * these paths share.
 */
package ru.rennovo.client.screens.qrcode.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.rennovo.client.screens.common.sheet.CommonSheetFragment;

public abstract class Hilt_QrPaymentFragment<VB extends ViewBinding> extends CommonSheetFragment<VB> implements GeneratedComponentManager {
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /**
   * Runs only while componentContext is null, so the wrapper and the fix flag come from the host
   * context at the first call and are kept after that.
   */
  private void initializeComponentContext() {
    if (componentContext == null ) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context, before attach or after detach, null is returned unless the fix is
    // disabled; disableGetContextFix stays false until initializeComponentContext has run once.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag is set before the call, so any later call does nothing, even if this injection threw.
   * The casts need the runtime class to be QrPaymentFragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((QrPaymentFragmentComponent) generatedComponent()).injectQrPaymentFragment((QrPaymentFragment) UnsafeCasts.unsafeCast(this));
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
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a wrapper of its own context, so views inflated through it get
    // the wrapped context rather than the plain one.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  /**
   * Double-checked locking: the volatile read skips the lock once a manager exists, and the second
   * check under componentManagerLock stops two threads from each creating one.
   */
  public final FragmentComponentManager componentManagerInternal() {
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
    ContextWrapper wrappedContext = componentContext;
    // A fragment reattached to a different activity fails here, because the kept wrapper still
    // resolves to the first activity; no wrapper yet, or the same activity, passes.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

}
