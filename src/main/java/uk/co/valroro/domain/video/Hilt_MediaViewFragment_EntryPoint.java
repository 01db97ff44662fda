/*
 * Injection base for MediaViewFragment.EntryPoint, built as a subclass of MediaViewFragment. A
 * FragmentComponentManager created on first use supplies the component. Attaching wraps the
 * context and injects once via MediaViewFragment_EntryPoint_GeneratedInjector. getContext and
 * onGetLayoutInflater return wrappers built from this fragment, so component lookups through them
 * resolve here. Its view model factory wraps the superclass default through
 * DefaultViewModelFactories.
 */
package uk.co.valroro.domain.video;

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

public abstract class Hilt_MediaViewFragment_EntryPoint extends MediaViewFragment implements GeneratedComponentManagerHolder {
  /**
   * Context wrapper made once from the superclass context. It stays null until the first attach or
   * until getContext gets past its null check.
   */
  public ContextWrapper componentContext;

  /**
   * Volatile so the unsynchronized read in componentManager never sees a partly constructed
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Keeps inject to one run, no matter how many onAttach calls arrive.
   */
  public boolean injected = false;

  /**
   * Result of isFragmentGetContextFixDisabled, captured when the wrapper is built and used only by
   * getContext.
   */
  public boolean contextFixApplied = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * First check avoids locking once the manager exists. The second check, inside the lock,
   * prevents a duplicate when two threads race.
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

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Only the first call builds the wrapper and reads the flag, so both reflect the context at
   * first use.
   */
  public final void ensureComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null when the superclass context is gone and the flag is false. Otherwise the
    // wrapper is built if needed and returned.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A repeat attach must come from the same activity as the existing wrapper, or checkState
    // throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  /**
   * The instance is cast through UnsafeCasts to MediaViewFragment.EntryPoint, the type the
   * injector accepts. This assumes the concrete object is that subclass.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      MediaViewFragment_EntryPoint_GeneratedInjector injector = (MediaViewFragment_EntryPoint_GeneratedInjector) generatedComponent();
      injector.inject((MediaViewFragment.EntryPoint) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater's own context, so inflated views resolve to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The wrapping factory falls back to the superclass factory it is given.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
