/*
 * Provides a base fragment that connects Hilt injection to BaseMVVMFragment for the onboarding
 * pager screen. On attach it builds a component-aware context wrapper once. It then injects the
 * fragment through OnboardingPagerComponent, which it gets from a lazily created
 * FragmentComponentManager. getContext and the layout inflater hand out wrappers instead of the
 * raw host context, and the default view model factory is routed through Hilt.
 */
package ru.rennovo.client.screens.onboarding.pager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

public abstract class HiltOnboardingPagerFragment<VB extends ViewBinding> extends BaseMVVMFragment<VB> implements GeneratedComponentManager {
   /**
    * Built on first attach and kept; onAttach(Activity) compares its activity with the one being
    * attached.
    */
   private ContextWrapper componentContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Read at the same moment the wrapper is built; when true, getContext returns the wrapper even
    * after the base context is gone.
    */
   private boolean disableGetContextFix;
   /**
    * Both onAttach overloads call inject, and this flag makes every call after the first a no-op.
    */
   private boolean injected = false;

   private void initializeComponentContext() {
      // Only the first call builds the wrapper, so later attaches reuse it and its activity.
      if (componentContext == null) {
         componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final FragmentComponentManager componentManager() {
      // Double-checked locking: the manager is created once, lazily
      if (componentManager == null) {
         Object obj = componentManagerLock;
         synchronized (obj) {
            if (componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }
      return componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // While detached (base context null) this returns null, unless the flag is set.
      if (super.getContext() == null && !disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Passes the superclass factory to Hilt so that view models requested through this fragment
      // can be built by Hilt.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      if (!this.injected) {
         // Set before the injection call, so a reentrant call returns early; the casts require the
         // component to implement OnboardingPagerComponent and this to be an
         // OnboardingPagerFragment, or a ClassCastException follows.
         this.injected = true;
         ((OnboardingPagerComponent)this.generatedComponent()).injectFragment((OnboardingPagerFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Runs after super.onAttach, so super.getContext() already returns the host context when the
      // wrapper is made.
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through this clone get the context from FragmentComponentManager.c, not the original
      // inflater's.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      boolean sameActivity = true;
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      // A retained fragment must not be reattached to another activity
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         // Fails only when a wrapper exists from an earlier attach and resolves to a different
         // activity; a first attach always passes.
         sameActivity = false;
      }

      // Fails before any reinitialization or injection happens.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
