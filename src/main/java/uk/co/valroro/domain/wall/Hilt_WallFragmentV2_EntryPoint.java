/*
 * Gives WallFragmentV2 Hilt injection by subclassing it: on attach it wraps the host Context for
 * this fragment, then injects the fragment once through the fragment component as a
 * WallFragmentV2.EntryPoint. The component comes from a FragmentComponentManager that is created
 * lazily on first use and shared by generatedComponent() and inject(). Both onAttach overloads run
 * initContext before inject, so getContext() already returns the wrapper while injection runs. The
 * layout inflater and the default ViewModel factory are also routed through Hilt.
 */
package uk.co.valroro.domain.wall;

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

public abstract class Hilt_WallFragmentV2_EntryPoint extends WallFragmentV2 implements GeneratedComponentManagerHolder {
  /**
   * Created once by initContext, then returned by getContext() for the rest of this instance's
   * life.
   */
  public ContextWrapper componentContext;

  /**
   * Holds what FragmentGetContextFix.isFragmentGetContextFixDisabled returned for the host
   * Context; getContext() reads it only when the host Context is null.
   */
  public boolean contextFixEnabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Lets inject() run its body at most once per instance, even when both onAttach overloads run
   * for one attach.
   */
  public boolean injected = false;

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so any call to inject() made while injection runs returns at once.
      injected = true;
      ((WallFragmentV2_EntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint(
          UnsafeCasts.<WallFragmentV2.EntryPoint>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check inside the lock means only one manager is built when threads race.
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
    // Views inflated by this fragment get a Context wrapped for this fragment instead of the bare
    // host Context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContext() {
    // Only the first call builds the wrapper and sets the flag; later calls keep both as they are.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host Context and the flag false, returns null rather than building a wrapper around
    // a null Context.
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
    // A wrapper left from an earlier attach must belong to this same Activity; attaching to a
    // different Activity makes checkState throw.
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
    // The default factory is passed to Hilt's fragment factory, which is what ViewModels requested
    // without an explicit factory will use.
    return DefaultViewModelFactories.getFragmentFactory(this, factory);
  }
}
