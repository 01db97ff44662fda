/*
 * Hilt base for InviteFragment.EntryPoint. On attach it wraps the host context in a Hilt context
 * wrapper, then injects the fragment through the fragment component, whose manager is built lazily
 * under a lock. Both getContext and the layout inflater hand out that wrapped context instead of
 * the raw one. The default ViewModel factory is wrapped for Hilt. onAttach(Activity) checks that a
 * re-attach reaches the same activity as the first attach.
 */
package uk.co.valroro.domain.invite;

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

public abstract class Hilt_InviteFragment_EntryPoint extends InviteFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Built once, on the first ensureContext call, and kept for the fragment's lifetime.
   */
  public ContextWrapper contextWrapper;

  /**
   * Taken from the platform flag when the wrapper is built. When true, getContext keeps returning
   * the wrapper even after the fragment's own context is null.
   */
  public boolean contextFixed;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Shared by both onAttach overloads, so injection happens once even if both are called.
   */
  public boolean injected = false;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a context wrapped around it and this fragment, so views this
    // fragment inflates see the Hilt context rather than the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before the first attach, or once detached unless contextFixed is set, there is no context,
    // and null is returned instead of building a wrapper.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    // Builds the wrapper on demand if getContext is called before onAttach has done so.
    ensureContext();
    return contextWrapper;
  }

  public final FragmentComponentManager componentManager() {
    // Same double-checked pattern as in the activities: the unlocked read covers the common case,
    // and the locked re-check guarantees a single manager.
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
   * Creates the {@link FragmentComponentManager}. Override this method to provide a custom {@link
   * FragmentComponentManager}.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper kept from an earlier attach must resolve to this same activity. Re-attaching a
    // retained fragment to a new activity fails this check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    // The wrapper is prepared before injection, so getContext already returns it while the fields
    // are being injected.
    ensureContext();
    inject();
  }

  public final void ensureContext() {
    if (contextWrapper == null) {
      // Only created when absent, so later attaches reuse the first wrapper; this is why
      // onAttach(Activity) compares its activity.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the same raw context the wrapper was built on, so the flag and the wrapper stay
      // consistent.
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory remains the fallback for view models that Hilt does not create.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Performs the same setup as the Activity overload, without the same-activity check.
    ensureContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      // The flag is set first, so any later attach, through either overload, skips injection.
      injected = true;
      ((InviteFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
