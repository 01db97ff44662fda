/*
 * Hilt layer under GroupInfoFragment that holds the fragment's component manager, wraps its
 * context, and injects its fields on attach. Both onAttach overloads call super first, then build
 * the context wrapper, then call injectFragment. injectFragment creates the
 * FragmentComponentManager on first use, takes the component from it, and calls injectEntryPoint.
 * getContext(), the layout inflater and the default view-model factory all route through Hilt.
 */
package uk.co.valroro.domain.groupInfo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GroupInfoFragment_EntryPoint extends GroupInfoFragment implements GeneratedComponentManagerHolder {
  /**
   * Null until injectContextIfNeeded first runs; from then on, getContext() returns this wrapper.
   */
  public ContextWrapper componentContext;

  /**
   * Set from FragmentGetContextFix; while false, getContext() returns null as soon as super.getContext() is null.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile so the double-checked creation in componentManager() publishes a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Makes injection happen at most once per instance, even if attach repeats or both overloads
   * run.
   */
  public boolean injected = false;

  @Override
  public Context getContext() {
    // With no host yet, super.getContext() is null and the flag is still false, so null is
    // returned and no wrapper is built.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    injectContextIfNeeded();
    return componentContext;
  }

  /**
   * Runs only while componentContext is null, so the first context seen is kept for the fragment's
   * life. The get-context flag is read from that same context.
   */
  public final void injectContextIfNeeded() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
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
    injectContextIfNeeded();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach passes since componentContext is null. Attaching to a different activity
    // later throws IllegalStateException.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectContextIfNeeded();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Returns a clone of the inflater tied to a wrapper for this fragment, so inflated views get
    // the fragment's wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void injectFragment() {
    if (!injected) {
      // The flag is set before the component call, so a nested injectFragment during injection
      // does nothing.
      injected = true;
      ((GroupInfoFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint((GroupInfoFragment.EntryPoint) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass default, which is passed as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
