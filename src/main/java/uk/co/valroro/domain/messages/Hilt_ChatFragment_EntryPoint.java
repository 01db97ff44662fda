/*
 * Connects ChatFragment to Hilt. On attach it wraps the host context, then injects the fragment
 * once through a component obtained from a lazily built FragmentComponentManager. Both onAttach
 * overloads run ensureContext before injectFragment, so the wrapper exists before the component is
 * asked for. getContext and the layout inflater hand out wrappers bound to this fragment, and the
 * default view model factory goes through Hilt's fragment factory.
 */
package uk.co.valroro.domain.messages;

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

public abstract class Hilt_ChatFragment_EntryPoint extends ChatFragment implements GeneratedComponentManagerHolder {
  /**
   * Null until ensureContext first runs; it is then built once from the base fragment's context
   * and reused.
   */
  public ContextWrapper contextWrapper;

  /**
   * Set together with contextWrapper; getContext reads it to decide whether to return null when
   * the base fragment has no context.
   */
  public boolean contextFixEnabled;

  /**
   * Volatile so the unlocked first check in componentManager sees a fully built manager written by
   * another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Keeps repeated attach calls from injecting a second time.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes on a first attach because the wrapper is still null; on a later attach it fails if
    // the wrapper's activity differs from this one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContext();
    injectFragment();
  }

  @SuppressWarnings("deprecation")
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater resolve their context against a wrapper bound to this
    // fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // With no base context, this returns null unless contextFixEnabled is true; otherwise it falls
    // through to ensureContext and returns the wrapper.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectFragment() {
    if (!injected) {
      // The flag is set before the inject call, so a re-entrant injectFragment during injection
      // returns without injecting again.
      injected = true;
      ((ChatFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((ChatFragment.EntryPoint) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * componentManager calls this at most once per instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null.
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the base fragment's factory as the delegate Hilt's factory wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
