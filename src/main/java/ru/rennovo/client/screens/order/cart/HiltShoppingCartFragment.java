/*
 * Provides a base fragment that connects Hilt injection to BaseMVVMFragment for the shopping cart
 * screen. A FragmentComponentManager is created lazily and exposed both as
 * GeneratedComponentManager and under its concrete type. On attach, the fragment builds one
 * component-aware context wrapper and injects itself once through ShoppingCartFragmentComponent.
 * getContext and the layout inflater supply wrappers, and view model creation is routed through
 * Hilt's fragment factory.
 */
package ru.rennovo.client.screens.order.cart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.rennovo.client.screens.BaseMVVMFragment;

public abstract class HiltShoppingCartFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseMVVMFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {
   /**
    * Built on first attach and never replaced; onAttach(Activity) checks that its activity matches
    * a later attach.
    */
   private ContextWrapper componentContext;
   private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Captured alongside the wrapper; when true, getContext keeps returning the wrapper after
    * detachment instead of null.
    */
   private boolean disableGetContextFix;
   /**
    * Guards inject against the second call that comes from the other onAttach overload.
    */
   private boolean injected = false;

   private void initializeComponentContext() {
      // Later calls keep the first wrapper, so the context stays tied to the activity of the first
      // attach.
      if (this.componentContext == null) {
         this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   /**
    * Returns the same lazily created instance as componentManagerInstance, typed as dagger.hilt.internal.GeneratedComponentManager.
    */
   public dagger.hilt.internal.GeneratedComponentManager componentManager() {
      return this.componentManagerInstance();
   }

   public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInstance() {
      // Double-checked locking: the manager is created once, lazily
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized(lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   /**
    * Called at most once per instance, under the lock in componentManagerInstance; a subclass may
    * override it to supply a different manager.
    */
   protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManagerInstance().generatedComponent();
   }

   @Override
   public Context getContext() {
      // A detached fragment reports null here unless the flag was set when the wrapper was built.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.initializeComponentContext();
      return this.componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hands the superclass factory to Hilt so view models requested by this fragment can be
      // constructed by Hilt.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      if (!this.injected) {
         // Marked before injecting, so reentry is a no-op; the casts need the component to
         // implement ShoppingCartFragmentComponent and this to be a ShoppingCartFragment, else
         // ClassCastException.
         this.injected = true;
         ((ShoppingCartFragmentComponent)this.generatedComponent()).injectFragment((ShoppingCartFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // super.onAttach runs first, so super.getContext() is the host context when the wrapper is
      // built.
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through this clone get the context from dagger.hilt.android.internal.managers.FragmentComponentManager.c, not the original
      // inflater's.
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // A retained fragment must not be reattached to another activity
      if (wrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) != activity) {
         // Only possible when an earlier attach built a wrapper whose activity differs from the
         // new one.
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Fails before the wrapper is reused or injection runs.
      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
