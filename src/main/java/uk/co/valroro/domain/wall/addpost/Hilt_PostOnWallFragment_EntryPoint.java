/*
 * Adds Hilt injection to PostOnWallFragment as its subclass: on attach it wraps the host Context
 * for this fragment and then injects the fragment once, via the fragment component, as a
 * PostOnWallFragment.EntryPoint. A lazily built FragmentComponentManager is shared by
 * generatedComponent() and inject(). Each onAttach calls initContext ahead of inject, so
 * getContext() returns the wrapper while injection is under way. Hilt also handles the layout
 * inflater and the default ViewModel factory.
 */
package uk.co.valroro.domain.wall.addpost;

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

public abstract class Hilt_PostOnWallFragment_EntryPoint extends PostOnWallFragment implements GeneratedComponentManagerHolder {
  /**
   * Made once by initContext and returned by getContext() for the rest of this instance's life.
   */
  public ContextWrapper componentContext;

  /**
   * Keeps what FragmentGetContextFix.isFragmentGetContextFixDisabled returned for the host
   * Context; getContext() checks it only when the host Context is null.
   */
  public boolean contextFixEnabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Stops inject() from injecting more than once per instance, even when both onAttach overloads
   * run for one attach.
   */
  public boolean injected = false;

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a call back into inject() while injection runs has no effect.
      injected = true;
      ((PostOnWallFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint(
          UnsafeCasts.<PostOnWallFragment.EntryPoint>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock after creation, and the inner check
    // keeps racing threads from building two managers.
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
    // Views inflated here get a Context wrapped for this fragment, not the bare host Context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContext() {
    // Only the first call builds the wrapper and sets the flag; later calls leave both untouched.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With a null host Context and the flag false, getContext() yields null rather than wrapping
    // null.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A wrapper from a previous attach has to point to this same Activity; otherwise checkState
    // throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
    // Feeds the default factory into Hilt's fragment factory, which then creates ViewModels
    // requested without an explicit factory.
    return DefaultViewModelFactories.getFragmentFactory(this, factory);
  }
}
