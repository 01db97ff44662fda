package uk.co.valroro.domain.groupInfo;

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

/**
 * Base for GroupInfoFragment that wraps its context and injects members once, on attach.
 */
public abstract class Hilt_GroupInfoFragment_EntryPoint extends GroupInfoFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  /**
   * Set from FragmentGetContextFix; while false, u0() returns null as soon as super.u0() is null.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile so the double-checked creation in getComponentManager() publishes a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards injectFragment() so injection runs once even though both attach overrides call it.
   */
  public boolean injected = false;

  @Override
  public Context u0() {
    // Returns null instead of building a wrapper around a null base context.
    if (super.u0() == null && !disableGetContextFix) {
      return null;
    }
    injectContextIfNeeded();
    return componentContext;
  }

  /**
   * Builds the wrapper only once; later calls keep the first context.
   */
  public final void injectContextIfNeeded() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.b(super.u0(), this);
      disableGetContextFix = FragmentGetContextFix.a(super.u0());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object o() {
    return getComponentManager().o();
  }

  /**
   * Double-checked locking creates one manager even under concurrent first calls.
   */
  public final FragmentComponentManager getComponentManager() {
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
  public void y1(Context context) {
    super.y1(context);
    injectContextIfNeeded();
    injectFragment();
  }

  /**
   * Fails if attached again to a different activity, because the cached wrapper would point at the
   * old one.
   */
  @Override
  public void x1(Activity activity) {
    super.x1(activity);
    Preconditions.d(componentContext == null || FragmentComponentManager.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectContextIfNeeded();
    injectFragment();
  }

  @Override
  public LayoutInflater K1(Bundle savedInstanceState) {
    LayoutInflater inflater = super.K1(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
  }

  public void injectFragment() {
    if (!injected) {
      // Set before injecting, so a call back in during injection does not inject again.
      injected = true;
      ((GroupInfoFragment_EntryPoint_GeneratedInjector) o()).injectEntryPoint((GroupInfoFragment.EntryPoint) UnsafeCasts.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory y() {
    return DefaultViewModelFactories.b(this, super.y());
  }
}
