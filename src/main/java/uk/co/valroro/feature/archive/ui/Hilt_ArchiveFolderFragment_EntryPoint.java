/*
 * Base class between ArchiveFolderFragment and its concrete subclass that ties the fragment to a
 * Hilt fragment component. On attach it wraps the host context, lazily creates the component
 * manager and injects the fragment's fields once through the ArchiveFolderFragment entry point.
 * getContext, the layout inflater and the default ViewModel factory are all routed through that
 * wrapper or component, so views and view models built for this fragment can be injected too.
 */
package uk.co.valroro.feature.archive.ui;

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

public abstract class Hilt_ArchiveFolderFragment_EntryPoint extends ArchiveFolderFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;
  /**
   * Volatile so that the double-checked lock in componentManager() sees a fully built manager from
   * other threads.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean contextFixEnabled;
  /**
   * Guards injectIfNeeded. Both onAttach overloads call it, and the flag keeps a second call from
   * injecting again.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The second null check under the lock stops two threads that both saw null from each
      // creating a manager.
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

  @Override
  public Context getContext() {
    // When super.getContext() is null and the context fix is off, it returns null instead of a wrapper.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  /**
   * Creates the wrapper once. contextFixEnabled is read from the same super.getContext() value at that
   * time and is not updated later.
   */
  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A fragment attached again must land on the same activity its existing wrapper points to. The
    // check passes while the wrapper is still null.
    Preconditions.checkState(wrapper == null
              || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so if the injection call throws, later attaches will not
      // retry it.
      injected = true;
      ((ArchiveFolderFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectArchiveFolderFragment((ArchiveFolderFragment.EntryPoint) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses a Hilt wrapper context, so views inflated for this fragment can
    // reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles the view models it knows, with the fragment's own default factory
    // passed in for the rest.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
