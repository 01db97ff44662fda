/*
 * Extends MembersFragment to inject MembersFragment.EntryPoint and to hand out contexts tied to
 * the fragment component. Attaching the fragment builds a context wrapper and then injects, with
 * the injected flag keeping that to one run. The component manager is created lazily under a lock.
 * getContext and onGetLayoutInflater return wrapped contexts so that views and lookups see the
 * fragment's component, and the default view model factory is wrapped for Hilt.
 */
package uk.co.valroro.domain.members.list;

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

public abstract class Hilt_MembersFragment_EntryPoint extends MembersFragment implements GeneratedComponentManagerHolder {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MembersFragment_EntryPoint() {
    super();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapper so views inflated by this fragment get a context bound to
    // the fragment component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public ContextWrapper contextWrapper;

  public boolean fragmentGetContextFixed;

  public final void ensureContext() {
    if (contextWrapper == null) {
      // Runs only while no wrapper exists, so the wrapper and the flag are fixed by the first
      // attach.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((MembersFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectMembersFragment(UnsafeCasts.<MembersFragment.EntryPoint>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // When the base context is gone, null is returned unless the flag set in ensureContext is
    // true; in that case the wrapper built earlier is returned instead.
    if (super.getContext() == null && !fragmentGetContextFixed) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Rejects a later attach to a different activity, because the wrapper made on the first attach
    // stays bound to the first activity.
    Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }
}
