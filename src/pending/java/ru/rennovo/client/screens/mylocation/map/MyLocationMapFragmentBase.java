package ru.rennovo.client.screens.mylocation.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.common.map.CommonMapFragment;
import ru.rennovo.core.mvp.MvpPresenter;

abstract class MyLocationMapFragmentBase<VB extends s1.a_2, S, VS, P extends MvpPresenter<?, ?, VS>> extends CommonMapFragment<VB, S, VS, P> implements x6.b_2 {
  private ContextWrapper componentContext;
  private volatile u6.f_2 componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;
  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    // Built once per instance; later attaches reuse the first wrapper.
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

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach this returns null. Once disableGetContextFix is true, the cached wrapper is
    // returned even when detached.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return t6.a_2.b(this,
                  super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag is set before injecting, so repeats do nothing and a failed inject is not retried.
    if (!injected) {
      injected = true;
      MyLocationFragmentComponent component = ((MyLocationFragmentComponent) generatedComponent());
      // The value from x6.d_2.a must be a MyLocationFragment, or this cast throws
      // ClassCastException.
      MyLocationFragment that = (MyLocationFragment) x6.d_2.a(this);
      component.inject(that);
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
    return inflater.cloneInContext(u6.f_2.c(inflater, this));
  }

  public final u6.f_2 getComponentManager() {
    // Double-checked locking on a volatile field gives one manager per fragment.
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
    // Fails on reattach to a different activity than the one the cached componentContext came
    // from. That wrapper is never rebuilt.
    x6.c_2.c(componentContext == null || u6.f_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
