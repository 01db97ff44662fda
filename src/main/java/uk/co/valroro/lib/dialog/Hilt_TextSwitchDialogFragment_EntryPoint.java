package uk.co.valroro.lib.dialog;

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
 * Hilt base for the fragment: wraps its context, injects it once on attach, and routes inflation
 * and view-model factories through Hilt.
 */
public abstract class Hilt_TextSwitchDialogFragment_EntryPoint extends TextSwitchDialogFragment implements GeneratedComponentManagerHolder {
  public volatile FragmentComponentManager componentManagerInstance;

  public final Object componentManagerLock = new Object();

  public ContextWrapper contextWrapper;

  public boolean hasFragmentGetContextFix;

  public boolean injected = false;

  @Override
  public final Object o() {
    return getComponentManager().o();
  }

  /**
   * Double-checked locking; the volatile field makes the manager published by one thread visible
   * to others without locking after creation.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment = */ this);
  }

  /**
   * Runs only until a wrapper exists, so later attaches reuse the first wrapper and its fix flag.
   */
  public final void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.b(super.u0(), this);
      hasFragmentGetContextFix = FragmentGetContextFix.a(super.u0());
    }
  }

  @Override
  public Context u0() {
    // Returns null before attach unless the context fix is active, matching the plain fragment's
    // behaviour.
    if (super.u0() == null && !hasFragmentGetContextFix) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public void y1(Context context) {
    super.y1(context);
    initContext();
    inject();
  }

  @Override
  public void x1(Activity activity) {
    super.x1(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails if a second attach brings a different activity than the one the existing wrapper
    // holds, since injected objects belong to the first.
    Preconditions.d(wrapper == null || FragmentComponentManager.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  /**
   * The injected flag keeps both attach paths from injecting twice.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((TextSwitchDialogFragment_EntryPoint_GeneratedInjector) o()).inject(UnsafeCasts.a(this));
    }
  }

  @Override
  public LayoutInflater K1(Bundle savedInstanceState) {
    LayoutInflater inflater = super.K1(savedInstanceState);
    // Clones the inflater so inflated views see the Hilt-wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory y() {
    return DefaultViewModelFactories.b(this, super.y());
  }
}
