package uk.co.valroro.feature.paywall.ui;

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

public abstract class Hilt_PaywallFragment_EntryPoint extends PaywallFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixApplied;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public LayoutInflater K1(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.K1(savedInstanceState);
    // The inflater is cloned with a wrapping context, so views inflated by this fragment resolve
    // dependencies through it.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object o() {
    return getComponentManager().o();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * The wrapper is built once, on the first call with the parent's context.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.u0(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.u0());
    }
  }

  @Override
  public Context u0() {
    // When the parent has no context and the fix flag is off, this returns null rather than a
    // wrapper around a null context.
    if (super.u0() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void x1(Activity activity) {
    super.x1(activity);
    ContextWrapper wrapper = contextWrapper;
    // This fails if an existing wrapper belongs to a different activity, meaning the fragment was
    // attached to two activities.
    Preconditions.d(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper must exist before injection, because injection reads the component through it.
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public void y1(Context context) {
    super.y1(context);
    ensureContextWrapper();
    injectFragment();
  }

  /**
   * The injected flag keeps the two attach overloads from injecting twice.
   */
  public void injectFragment() {
    if (!injected) {
      injected = true;
      PaywallFragment_EntryPoint_GeneratedInjector injector = ((PaywallFragment_EntryPoint_GeneratedInjector) o());
      injector.inject((PaywallFragment.EntryPoint) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory y() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.y());
  }
}
