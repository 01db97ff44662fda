/*
 * Adds Hilt injection to NotificationSettingsFragment. On attach it wraps the host context and
 * then injects the fragment once through a FragmentComponent, which the component manager creates
 * lazily under a lock. getContext, the layout inflater and the default ViewModel factory all go
 * through Hilt, so code that uses them sees this fragment's component.
 */
package uk.co.valroro.domain.settings;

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

public abstract class Hilt_NotificationSettingsFragment_EntryPoint extends NotificationSettingsFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager() sees a fully built manager once
   * another thread has set it.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set from FragmentGetContextFix in the same step that creates the wrapper. While it is true,
   * getContext keeps returning the wrapper even after the superclass context has become null.
   */
  public boolean needsContextFix;

  public ContextWrapper contextWrapper;

  public boolean injected = false;

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach, needsContextFix is still false. An unattached fragment therefore
    // reports no context instead of building a wrapper around null.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the cloned inflater see a context wrapper tied to this fragment
    // instead of the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one, which it uses as the fallback for view models it does
    // not create itself.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Lazily creates the component manager with double-checked locking.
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
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = contextWrapper;
    // A wrapper left from an earlier attach must wrap this same activity; otherwise checkState
    // fails with the message below.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public void inject() {
    // The flag is set before injecting. Repeat attaches, or both onAttach overloads running,
    // therefore inject the fields only once.
    if (!injected) {
      injected = true;
      ((NotificationSettingsFragment_EntryPoint_GeneratedInjector) generatedComponent())
          .injectEntryPoint((NotificationSettingsFragment.EntryPoint) UnsafeCasts.unsafeCast(this));
    }
  }
}
