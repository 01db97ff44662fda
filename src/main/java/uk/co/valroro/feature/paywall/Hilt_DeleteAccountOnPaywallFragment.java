/*
 * Base class that hooks a DeleteAccountFragment subclass into Hilt. On attach it wraps the
 * context, checks that the fragment was not re-attached to another activity, and injects once
 * through a lazily built FragmentComponentManager. getContext and the layout inflater hand out
 * component-aware context wrappers.
 */
package uk.co.valroro.feature.paywall;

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

import uk.co.valroro.feature.settings.account.ui.DeleteAccountFragment;

public abstract class Hilt_DeleteAccountOnPaywallFragment extends DeleteAccountFragment implements GeneratedComponentManagerHolder {
  /**
   * The field is volatile so that a thread skipping the lock in componentManager still sees a
   * fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * The flag is set before the inject call, so later onAttach calls skip injection.
   */
  public boolean injected = false;

  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // The outer check avoids locking once the manager is set. The inner check, made under the
    // lock, stops two threads from each building a manager.
    if (this.componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void initializeComponentContext() {
    // The wrapper is built once, and later attaches reuse the same wrapper and fix flag.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((DeleteAccountOnPaywallFragment_GeneratedInjector) generatedComponent()).inject((DeleteAccountOnPaywallFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // For an unattached fragment this returns null rather than wrapping a null base context,
    // unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Example: if the fragment is attached to activity A and later to activity B, the wrapper
    // still points at A, so checkState throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // The cloned inflater makes views inflated here see the component context wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt's fragment factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
