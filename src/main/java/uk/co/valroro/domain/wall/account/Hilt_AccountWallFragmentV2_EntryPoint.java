/*
 * Subclasses AccountWallFragmentV2 to give it Hilt injection: attaching first wraps the host
 * Context for this fragment, then injects the fragment once, through the fragment component, as an
 * AccountWallFragmentV2.EntryPoint. A FragmentComponentManager, made on first use, backs both
 * generatedComponent() and inject(). Since initContext runs before inject in each onAttach,
 * getContext() hands out the wrapper during injection. Layout inflation and the default ViewModel
 * factory also go through Hilt.
 */
package uk.co.valroro.domain.wall.account;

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

public abstract class Hilt_AccountWallFragmentV2_EntryPoint extends AccountWallFragmentV2 implements GeneratedComponentManagerHolder {
  /**
   * Built once by initContext and returned by getContext() from then on.
   */
  public ContextWrapper componentContext;

  /**
   * Stores what FragmentGetContextFix.isFragmentGetContextFixDisabled gave for the host Context;
   * getContext() consults it only when the host Context is null.
   */
  public boolean contextFixEnabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Makes inject() do its work only once per instance, even if both onAttach overloads run for a
   * single attach.
   */
  public boolean injected = false;

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Flipped before injecting, so a nested call to inject() during injection does nothing.
      injected = true;
      ((AccountWallFragmentV2_EntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint(
          UnsafeCasts.<AccountWallFragmentV2.EntryPoint>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: once the manager exists the volatile read avoids the lock, and the
    // check inside the lock stops two racing threads from each building one.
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
    // Inflated views receive a Context wrapped for this fragment rather than the plain host
    // Context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContext() {
    // The wrapper and flag are fixed by the first call; later calls change neither.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // If there is no host Context and the flag is false, null is returned instead of a wrapper
    // around null.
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
    // Any wrapper from an earlier attach must resolve to this same Activity; a different Activity
    // makes checkState throw.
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
    // Hands the default factory to Hilt's fragment factory, which then serves ViewModels requested
    // without an explicit factory.
    return DefaultViewModelFactories.getFragmentFactory(this, factory);
  }
}
