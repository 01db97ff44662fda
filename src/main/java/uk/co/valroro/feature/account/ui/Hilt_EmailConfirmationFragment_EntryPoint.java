/*
 * Adds Hilt injection to EmailConfirmationFragment. On attach it wraps the host context, builds a
 * FragmentComponentManager the first time one is needed, and injects the fragment once through the
 * EmailConfirmationFragment_EntryPoint_GeneratedInjector view of its component. getContext and the
 * layout inflater return wrapped contexts so lookups reach the component, and the default
 * ViewModel factory goes through Hilt's fragment factory. Calls share four pieces of state: the
 * wrapper, the contextChecked flag, the lazily built manager and the injected flag.
 */
package uk.co.valroro.feature.account.ui;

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

public abstract class Hilt_EmailConfirmationFragment_EntryPoint extends EmailConfirmationFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper hiltContextWrapper;

  public boolean contextChecked;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context this returns null, unless contextChecked is true (the get-context fix
    // is disabled). In that case the wrapper is returned even after detaching.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    ensureContext();
    return hiltContextWrapper;
  }

  public final void ensureContext() {
    // The wrapper is built only on the first attach and reused after that. This is why
    // onAttach(Activity) checks that it still points at the same activity.
    if (hiltContextWrapper == null) {
      hiltContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the second check under componentManagerLock stops two threads from each creating a
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void injectIfNeeded() {
    // The flag is set before inject, so a second onAttach overload running in the same attach does
    // not inject again.
    if (!injected) {
      injected = true;
      ((EmailConfirmationFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = hiltContextWrapper;
    // A wrapper left over from an earlier attach must resolve to this same activity. Attaching to
    // a different activity fails here, because a retained fragment would otherwise keep the old
    // activity's context.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context gives views inflated by this fragment access to
    // the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the fragment's own default factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
