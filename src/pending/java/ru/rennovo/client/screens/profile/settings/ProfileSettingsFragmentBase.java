package ru.rennovo.client.screens.profile.settings;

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

abstract class ProfileSettingsFragmentBase<VB extends s1.a_2> extends BaseMVVMFragment<VB> implements b_2 {
  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initializeComponentContext() {
    // Runs only while no wrapper exists; later attaches keep the first wrapper and flag.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), /* fragment= */ this);
      disableGetContextFix = q6.a_2.a(super.getContext());
    }
  }

  public b_2 componentManager() {
    return lazyComponentManager();
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  // Without an attached context, returns null unless the context fix is disabled.
  @Override
  public Context getContext() {
    // The flag is false until first initialization, so a null context returns null before it.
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
    // Set before injecting, so injection runs at most once, even if it throws.
    if (!injected) {
      injected = true;
      ((ProfileSettingsFragmentInjector) generatedComponent()).inject((ProfileSettingsFragment) d_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapper built first, so getContext returns it during injection.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  // Creates the component manager once, with double-checked locking.
  public final f_2 lazyComponentManager() {
    // Volatile lets the unlocked read see a fully built manager.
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
    ContextWrapper wrapperContext = componentContext;
    // Holds on first attach, with no wrapper yet, or when f_2.d of the kept wrapper is this
    // activity.
    c_2.c(wrapperContext == null || f_2.d(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
