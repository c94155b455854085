/*
 * Hooks Hilt injection into the attach lifecycle of RestaurantMenuFragment. Either onAttach
 * overload wraps the host context once and then injects through the component obtained from
 * componentManager, which creates the FragmentComponentManager lazily. getContext, the layout
 * inflater and the default ViewModel factory go through Hilt wrappers, so views and ViewModels
 * reach this fragment's component. Injection runs at most once per instance, and the manager is
 * built under double-checked locking on a volatile field.
 */
package ru.rennovo.client.screens.restaurant.menu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RestaurantMenuFragmentBase<VB extends androidx.viewbinding.ViewBinding> extends BaseMVVMFragment<VB>
    implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Read together with componentContext. When it is true, getContext keeps returning the wrapper
   * after the fragment loses its host context.
   */
  private boolean disableGetContextFix;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, because both onAttach overloads can run for one attach and only the
   * first should inject.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Only the first call, while the wrapper is null, builds it, so the wrapper stays tied to
      // the first host context that onAttach(Activity) later checks against.
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // The volatile read skips the lock once the manager is set. The second check inside the lock
    // stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // 분리된 상태에서는 getContext fix 가 꺼져 있지 않으면 null 을 반환합니다.
  @Override
  public Context getContext() {
    // Tests the raw host context, because the wrapper is kept after detaching.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
            // The run-time cast succeeds only when the component implements the injector
            // interface.
            RestaurantMenuFragment_GeneratedInjector injector = ((RestaurantMenuFragment_GeneratedInjector) generatedComponent());
      RestaurantMenuFragment
 unsafeCasted = UnsafeCasts.unsafeCast(this);
      injector.injectRestaurantMenuFragment(unsafeCasted);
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
    // Clones the inflater around a wrapper so views inflated here can reach this fragment's
    // component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // 다른 Context 로 다시 attach 되면 실패합니다.
    Preconditions.checkState(
        componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Runs after the check, so on a first attach the wrapper is created from this activity.
    initializeComponentContext();
    inject();
  }
}
