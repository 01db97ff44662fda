/*
 * Base class that supplies injection for the name dialog fragment. A FragmentComponentManager,
 * created on first use, holds the component. Each attach wraps the host context and injects the
 * fragment once through ChangeNameDialogFragment_GeneratedInjector. getContext returns the stored
 * wrapper and onGetLayoutInflater clones the inflater over a new one, so both resolve to this
 * fragment. getDefaultViewModelProviderFactory wraps the superclass factory using
 * DefaultViewModelFactories.
 */
package uk.co.valroro.domain.settings.name;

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

import uk.co.valroro.fragment.DiscipleDialogFragment;

public abstract class Hilt_ChangeNameDialogFragment<T> extends DiscipleDialogFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Created once from the superclass context and kept for the fragment's life, even across a
   * second attach.
   */
  public ContextWrapper componentContext;

  /**
   * Volatile so that a thread passing the unlocked null check in componentManager sees a
   * completely built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Ensures inject does its work a single time across both onAttach overloads and any repeated
   * attach.
   */
  public boolean injected = false;

  /**
   * Set from isFragmentGetContextFixDisabled when the wrapper is first built. getContext consults
   * it when the superclass context is null.
   */
  public boolean contextFixApplied = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Only the first caller, checked again under componentManagerLock, creates the manager. Later
   * calls return the volatile field without locking.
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
   * Does nothing once a wrapper exists, so the flag keeps the value read on the first call.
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
    // No superclass context and a false flag gives null. With a true flag, the wrapper is returned
    // or built regardless.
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
    // If a wrapper already exists, its activity must equal the one now passed in. A mismatch makes
    // checkState throw.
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
   * Marks injection done before fetching the component, so an exception thrown by inject leaves
   * the flag set and no retry happens.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ChangeNameDialogFragment_GeneratedInjector injector = (ChangeNameDialogFragment_GeneratedInjector) generatedComponent();
      injector.inject((ChangeNameDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made on every call here, unlike getContext, which reuses componentContext.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to DefaultViewModelFactories as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
