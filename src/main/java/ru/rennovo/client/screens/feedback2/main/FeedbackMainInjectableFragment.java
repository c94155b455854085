/*
 * Hilt base for the feedback main fragment: it wraps the host context in a fragment-bound
 * ContextWrapper, lazily builds a single FragmentComponentManager, and casts the generated
 * component to FeedbackMainInjector to inject the FeedbackMainFragment once. The wrapper is built
 * on attach, or on the first getContext call with a live base context, and is never reset here.
 * getContext, onGetLayoutInflater and the view model factory all go through Hilt.
 */
package ru.rennovo.client.screens.feedback2.main;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that sets up the component context and injects the
 * FeedbackMainFragment when it is attached.
 */
public abstract class FeedbackMainInjectableFragment<VB extends ViewBinding>
    extends BaseMVVMFragment<VB> implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked creation in obtainComponentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to once per instance, even if both onAttach overloads run for one attach.
   */
  private boolean injected = false;

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // The flag is false until a wrapper exists, so a detached fragment returns null; once it is
    // set, the old wrapper is still returned after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Initialize the ContextWrapper used in this Fragment.
   */
  private void initializeComponentContext() {
    // Only the first call builds the wrapper, so later attaches keep the first context and flag.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return obtainComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return obtainComponentManager().generatedComponent();
  }

  public final FragmentComponentManager obtainComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock so racing threads create at most one manager.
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
    // The state check runs before initializeComponentContext, so reattaching to a different
    // activity fails instead of reusing the old wrapper.
    ContextWrapper contextWrapper = componentContext;
    // True on first attach, or when FragmentComponentManager.d of the existing wrapper is this same activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // Views inflated through the clone get a fragment-bound context rather than the inflater's
    // own.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/this));
  }

  protected void inject() {
    if (!injected) {
      // Set first so a reentrant call cannot inject twice.
      injected = true;
      // Both casts throw ClassCastException unless the component implements FeedbackMainInjector
      // and this instance is a FeedbackMainFragment.
      FeedbackMainInjector injector = (FeedbackMainInjector) generatedComponent();
      injector.injectFeedbackMainFragment((FeedbackMainFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Lets Hilt supply the view model factory, wrapping the default one.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

}
