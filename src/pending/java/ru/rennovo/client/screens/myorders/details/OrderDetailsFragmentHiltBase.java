package ru.rennovo.client.screens.myorders.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

/** Hilt base of OrderDetailsFragment: wraps its context and injects it once on attach. */
abstract class OrderDetailsFragmentHiltBase<VB extends s1.a_2> extends BaseMVVMFragment<VB> implements x6.b_2 {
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
   * Double-checked locking: the volatile field lets later calls skip the lock, and at most one
   * manager is created per fragment.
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
    // Passes on the first attach, when no context is held yet, or when u6.f_2.d of the held
    // context is this same activity.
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
   * The wrapped context is built once and kept, so later calls reuse the first host's wrapper.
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
    // Views are inflated with the context from u6.f_2.c, not with the plain inflater's own
    // context.
    return localInflater.cloneInContext(u6.f_2.c(localInflater, this));
  }

  protected void inject() {
    // Both onAttach overloads call inject(), so this flag keeps injection to one run per fragment.
    if (!injected) {
      injected = true;
      ((OrderDetailsFragment_GeneratedInjector) this.generatedComponent()).injectOrderDetailsFragment((OrderDetailsFragment) x6.d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return t6.a_2.b(this,
        super.getDefaultViewModelProviderFactory());
  }
}
