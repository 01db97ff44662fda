/*
 * Sets up Hilt injection for the fragment's EntryPoint subclass. It lazily creates one
 * FragmentComponentManager, wraps the attached context so lookups made through it reach the
 * fragment component, and injects members at most once. Both onAttach overloads call the
 * superclass first, then set up the wrapped context, then inject. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so code and inflated views see the
 * component-aware wrapper. View-model creation goes through Hilt's fragment factory, with the
 * superclass factory passed along.
 */
package uk.co.valroro.feature.folder.iap.ui;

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

public abstract class Hilt_BuyInAppProductDialogFragment_EntryPoint extends BuyInAppProductDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Cached wrapper around the attached context; it stays null until initializeComponentContext
   * first runs and is then reused on every later call.
   */
  public ContextWrapper componentContext;

  /**
   * Read from the same context that the wrapper is built from; while it is false, getContext
   * returns null whenever the fragment has no attached context.
   */
  public boolean disableGetContextFix;

  /**
   * Declared volatile so the double-checked creation in componentManager publishes a fully built
   * manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Keeps the members from being injected twice, even though both onAttach overloads call inject.
   */
  public boolean injected = false;

  public Hilt_BuyInAppProductDialogFragment_EntryPoint() {
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Uses double-checked locking: the first read keeps later calls lock-free, and the second check
   * inside the lock stops two threads from each creating a manager.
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

  /**
   * Overridable hook that binds the manager to this fragment; componentManager calls it at most
   * once per instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Only the first call does work; it wraps super.getContext rather than the overridden
   * getContext, which would call back into this method.
   */
  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The flag is set before injecting, so any later call returns at once; the fragment is handed
   * over typed as EntryPoint, which the injector interface expects.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((BuyInAppProductDialogFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectFragment(UnsafeCasts.<BuyInAppProductDialogFragment.EntryPoint>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Clones the inflater over a wrapped context so that views this fragment inflates see the
    // fragment component rather than the bare activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the component wrapper instead of the raw context; if the wrapper was built with the
   * fix disabled, it is still returned after the fragment loses its context.
   */
  @Override
  public Context getContext() {
    // Without an attached context and with the fix enabled there is nothing to wrap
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
    // Passes on the first attach or on a re-attach to the same activity; if a cached wrapper
    // points at a different activity, the check throws, because that wrapper and the injected
    // members belong to the old one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory in Hilt's fragment factory, so view models requested from this
    // fragment are created through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Follows the same order as the Activity overload, and the injected flag stops a second attach
   * through either overload from injecting again.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }
}
