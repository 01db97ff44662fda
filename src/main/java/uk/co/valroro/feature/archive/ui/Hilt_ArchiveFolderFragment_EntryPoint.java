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

/**
 * Base class that injects ArchiveFolderFragment through its FragmentComponent entry point.
 */
public abstract class Hilt_ArchiveFolderFragment_EntryPoint extends ArchiveFolderFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean contextFixEnabled;
  public boolean injected = false;

  @Override
  public final Object o() {
    return componentManager().o();
  }

  /**
   * Double-checked locking: the volatile field plus the lock make sure only one manager is
   * created, even if two threads race.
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

  @Override
  public Context u0() {
    // When super.u0() is null and the context fix is off, it returns null instead of a wrapper.
    if (super.u0() == null && !contextFixEnabled) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  /**
   * Creates the wrapper once. contextFixEnabled is read from the same super.u0() value at that
   * time and is not updated later.
   */
  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.b(super.u0(), this);
      contextFixEnabled = FragmentGetContextFix.a(super.u0());
    }
  }

  @Override
  public void x1(Activity activity) {
    super.x1(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects re-attachment to a different activity. A retained fragment would keep a component
    // tied to the old one.
    Preconditions.d(wrapper == null
              || FragmentComponentManager.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    // Both attach overloads call this method; the injected flag makes sure members are injected
    // only once.
    injectIfNeeded();
  }

  @Override
  public void y1(Context context) {
    super.y1(context);
    ensureContext();
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call does not inject twice.
      injected = true;
      ((ArchiveFolderFragment_EntryPoint_GeneratedInjector) o()).injectArchiveFolderFragment((ArchiveFolderFragment.EntryPoint) UnsafeCasts.a(this));
    }
  }

  @Override
  public LayoutInflater K1(Bundle savedInstanceState) {
    LayoutInflater inflater = super.K1(savedInstanceState);
    // The inflater is cloned so that views inflated by this fragment see the component-aware
    // context.
    return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory y() {
    // Wraps the default factory, so that Hilt view models such as ArchiveViewModel can be created
    // for this fragment.
    return DefaultViewModelFactories.b(this, super.y());
  }
}
