/*
 * Connects MembersDirectoryFragment to Hilt. The fragment's context and its layout inflater are
 * wrapped so that lookups resolve against a lazily created FragmentComponentManager. On attach,
 * the wrapper is built once and the fragment's entry point is injected once from that component.
 * Default view-model factories are routed through Hilt's fragment factory. The order of calls
 * matters: componentManager() must exist before inject() reads generatedComponent(), and
 * initializeComponentContext() runs before injection in both onAttach overloads.
 */
package uk.co.valroro.domain.members.directory;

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

public abstract class Hilt_MembersDirectoryFragment_EntryPoint extends MembersDirectoryFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once by initializeComponentContext() from the base context, and handed out by
   * getContext() in place of that context.
   */
  public ContextWrapper componentContext;

  /**
   * Set from FragmentGetContextFix together with componentContext; while it is false and the base
   * context is null, getContext() returns null instead of a wrapper.
   */
  public boolean contextFixApplied;

  /**
   * Marked volatile so the double-checked locking in componentManager() publishes a fully built
   * manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The first check skips locking once the manager exists. The second check inside the lock stops
   * two threads that both saw null from each creating a manager.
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

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with the component-aware wrapper so that views inflated by this fragment
    // see that wrapper as their context.
    inflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    return inflater;
  }

  public final void initializeComponentContext() {
    // Only the first call builds the wrapper and reads the flag; later calls keep both values even
    // if the base context changes.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, the base context is null; unless the flag is set, callers get null rather
    // than a wrapper around a missing context.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Passes when no wrapper exists yet, or when the existing wrapper resolves to the same
    // activity; reattaching to a different activity fails with IllegalStateException.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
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

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so repeated onAttach calls inject only once, and
      // a call that throws is not retried.
      injected = true;
      ((MembersDirectoryFragment_EntryPoint_GeneratedInjector) generatedComponent())
          .injectEntryPoint((MembersDirectoryFragment.EntryPoint) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
