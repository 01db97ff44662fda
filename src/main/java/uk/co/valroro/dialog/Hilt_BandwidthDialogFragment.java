package uk.co.valroro.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BandwidthDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContextWrapper;

  public boolean contextFixEnabled;

  public final void initializeComponentContext() {
    if (componentContextWrapper == null) {
      // Built once; later calls keep the first wrapper, so the fragment stays tied to the first
      // context it was attached to.
      componentContextWrapper = FragmentComponentManager.b(super.u0(), this);
      contextFixEnabled = FragmentGetContextFix.a(super.u0());
    }
  }

  @Override
  public Context u0() {
    // Before attach the base context is null; unless the context fix is on, null is returned
    // instead of a wrapper.
    if (super.u0() == null && !contextFixEnabled) {
      return null;
    }
    initializeComponentContext();
    return componentContextWrapper;
  }

  @Override
  public void x1(Activity activity) {
    super.x1(activity);
    ContextWrapper wrapper = componentContextWrapper;
    // A second attach is only allowed to the same activity that the existing wrapper wraps; a
    // different one fails this check.
    Preconditions.d(wrapper == null || FragmentComponentManager.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // inject() is guarded by the injected flag, so attaching through both the Activity and Context
    // paths injects only once.
    inject();
  }

  @Override
  public ViewModelProvider.Factory y() {
    return DefaultViewModelFactories.b(this, super.y());
  }

  @Override
  public void y1(final Context context) {
    super.y1(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater K1(Bundle bundle) {
    LayoutInflater inflater = super.K1(bundle);
    // Cloned so views inflated by this fragment see the component-aware context rather than the
    // plain one.
    return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
  }

  /**
   * Creates the component manager for this fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object o() {
    return getComponentManager().o();
  }

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Double-checked locking: the volatile field plus the lock ensure only one manager is created
   * across threads.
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

  public void inject() {
    if (!injected) {
      // Set before injecting so a reentrant call during injection does not inject twice.
      injected = true;
      ((BandwidthDialogFragment_GeneratedInjector) o()).injectFragment(UnsafeCasts.a(this));
    }
  }

  public boolean injected = false;
}
