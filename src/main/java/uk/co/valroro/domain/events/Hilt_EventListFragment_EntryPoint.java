/*
 * Adds dependency injection to EventListFragment. At attach, initializeComponentContext wraps the
 * host context once, and inject passes this fragment to the FragmentComponent through
 * EventListFragment_EntryPoint_GeneratedInjector. componentManager builds the
 * FragmentComponentManager at most once under componentLock. getContext and onGetLayoutInflater
 * hand out the wrapped context rather than the raw one. The injected flag and the contextWrapper
 * null check make every attach after the first a no-op.
 */
package uk.co.valroro.domain.events;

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

public abstract class Hilt_EventListFragment_EntryPoint extends EventListFragment implements GeneratedComponentManagerHolder {
  /**
   * Marked volatile so a manager assigned inside the lock is fully visible to threads that return
   * early from the unlocked null check.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;

  /**
   * False until initializeComponentContext first runs, so before any attach getContext returns
   * null whenever the superclass context is null.
   */
  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater fragmentInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries the wrapped context, so views inflated for this fragment see it instead of
    // the host's own context.
    return fragmentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(fragmentInflater, this));
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured once alongside the wrapper, so the value from the first attach is kept for the
      // fragment's lifetime.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A null superclass context yields null unless the flag is true. Because the flag and the
    // wrapper are set together, a true flag returns the wrapper cached at an earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Re-attaching to a different activity than the one already wrapped fails here with
    // IllegalStateException. A first attach, with no wrapper yet, always passes.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // If both onAttach overloads run for the same attach, this second pass finds everything
    // already done and changes nothing.
    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      EventListFragment_EntryPoint_GeneratedInjector injector = (EventListFragment_EntryPoint_GeneratedInjector) generatedComponent();
      injector.injectEventListFragment((EventListFragment.EntryPoint) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
