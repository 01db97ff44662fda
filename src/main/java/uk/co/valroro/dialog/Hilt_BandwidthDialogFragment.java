/*
 * Base class that connects BandwidthDialogFragment to a Hilt fragment component. On attach, it
 * wraps the host context in a component context and then injects the fragment through the
 * component. getContext and onGetLayoutInflater return that wrapped context, so lookups and
 * inflated views see the component. The component manager is created lazily with double-checked
 * locking, and the injected flag stops repeated attach calls from injecting twice.
 */
package uk.co.valroro.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BandwidthDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContextWrapper;

  public boolean contextFixEnabled;

  public final void initializeComponentContext() {
    // Runs its body only once; later calls keep the wrapper and flag from the first attach.
    if (componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null, and null is returned unless contextFixEnabled is
    // true, in which case the wrapper made at the earlier attach is returned instead.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initializeComponentContext();
    return componentContextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContextWrapper;
    // Rejects reattachment to a different activity, because the cached wrapper would still point
    // at the first one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Clones the inflater so views inflated for this fragment get a context tied to the fragment
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Creates the component manager for this fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Double-checked locking: the volatile field makes the unlocked read see a fully built manager,
   * and the second check under the lock stops two threads from each creating one.
   */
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

  public void inject() {
    // The flag is set before injecting, so when both onAttach overloads run for one attach only
    // the first call injects; the cast assumes the component implements
    // BandwidthDialogFragment_GeneratedInjector and that this object is a BandwidthDialogFragment.
    if (!injected) {
      injected = true;
      ((BandwidthDialogFragment_GeneratedInjector) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;
}
