/*
 * Hooks the select-card fragment into Hilt injection. On attach it wraps the host context once,
 * then injects the fragment a single time through the component of a lazily created
 * FragmentComponentManager. getContext returns that wrapper, and onGetLayoutInflater clones the
 * inflater into a wrapper bound to this fragment. Both onAttach overloads keep the same
 * wrap-then-inject order, and the Activity overload also rejects re-attachment to a different
 * activity.
 */
package ru.rennovo.client.screens.profile.common.selectcard;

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

import ru.rennovo.client.screens.BaseMVVMFragment;

public abstract class Hilt_CommonSelectCardFragment<VB extends ViewBinding> extends BaseMVVMFragment<VB> implements GeneratedComponentManager<Object> {
  // The lazy component manager for this Fragment.
  private volatile FragmentComponentManager componentManager;

  // The lock that prevents null initializing the componentManager field more than once.
  private final Object componentManagerLock = new Object();

  // Whether this Fragment has been injected yet or not.
  private boolean injected = false;

  // The ContextWrapper for this Fragment.
  private ContextWrapper componentContext;

  /**
   * Read from the first attached context together with componentContext. When true, getContext
   * keeps returning the wrapper after detachment.
   */
  private boolean disableGetContextFix;

  /**
   * The body runs only while componentContext is null, so the first base context seen is kept.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached, null is returned unless the getContext fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // The wrapper is also built here, so it exists whichever of getContext or onAttach reaches it
    // first.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the superclass factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag is set before injecting, so the second onAttach overload, or a re-entrant call,
    // does nothing.
    if (!injected) {
      injected = true;
      ((CommonSelectCardFragmentComponent) generatedComponent()).inject((CommonSelectCardFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Attaching the superclass first makes super.getContext() non-null before the wrapper is built
    // from it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Returns the generated {@link FragmentComponentManager} for this Fragment.
   */
  public final FragmentComponentManager componentManagerInternal() {
    // Double-checked locking on the volatile field: after the first creation no lock is taken, and
    // the inner check stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the generated {@link FragmentComponentManager} for this Fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeComponentContext, so a wrapper left by an earlier attach is compared
    // with the activity that is attaching now.
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
              + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapper built around the superclass inflater gives inflation a
    // context bound to this fragment.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, /*fragment=*/ this));
  }

  public GeneratedComponentManager<?> componentManager() {
    return componentManagerInternal();
  }
}
