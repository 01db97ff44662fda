package uk.co.valroro.domain.members.directory;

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
 * Injection base for MembersDirectoryFragment: it wraps the fragment's context and injects fields
 * once, on attach.
 */
public abstract class Hilt_MembersDirectoryFragment_EntryPoint extends MembersDirectoryFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  public boolean contextFixApplied;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object o() {
    return getComponentManager().o();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Double-checked locking; the volatile field lets other threads see the manager only after it is
   * fully built, and the lock keeps it to a single instance.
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
  public LayoutInflater K1(Bundle savedInstanceState) {
    LayoutInflater inflater = super.K1(savedInstanceState);
    // Clones the inflater onto the wrapped component context so inflated views reach the
    // fragment's component.
    inflater = inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
    return inflater;
  }

  /**
   * Runs once; later calls keep the first wrapper even if the base context changes.
   */
  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.b(super.u0(), this);
      contextFixApplied = FragmentGetContextFix.a(super.u0());
    }
  }

  @Override
  public Context u0() {
    // Returns null before attach unless the context fix flag was set when the wrapper was created.
    if (super.u0() == null && !contextFixApplied) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void x1(Activity activity) {
    super.x1(activity);
    ContextWrapper wrapper = componentContext;
    // A retained fragment re-attached to another activity would keep the old wrapper, so this
    // check rejects a mismatched activity.
    Preconditions.d(
        wrapper == null || FragmentComponentManager.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void y1(Context context) {
    super.y1(context);
    initializeComponentContext();
    inject();
  }

  /**
   * The injected flag stops a second injection when both attach callbacks run.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((MembersDirectoryFragment_EntryPoint_GeneratedInjector) o())
          .injectEntryPoint((MembersDirectoryFragment.EntryPoint) UnsafeCasts.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory y() {
    // Wraps the default ViewModel factory so Hilt can supply ViewModels, falling back to the
    // superclass factory.
    return DefaultViewModelFactories.b(this, super.y());
  }
}
