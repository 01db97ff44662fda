/*
 * Connects AddCommentsFragmentV2 to Hilt. On attach, it wraps the host context with the fragment
 * component and then asks that component to inject the fragment exactly once. The component
 * manager is created lazily under componentLock, and inject() reaches it through
 * generatedComponent(). getContext() and the layout inflater both hand out the wrapped context, so
 * views and lookups see this fragment's component, and the default ViewModel factory is routed
 * through Hilt.
 */
package uk.co.valroro.domain.post;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddCommentsFragmentV2 extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked locking in componentManager() publishes a fully built
   * manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * This flag is set before the component's inject call runs, so a later attach never retries
   * injection, even if the earlier call threw.
   */
  public boolean injected = false;

  /**
   * The wrapper is built on the first attach and never cleared. A reattach reuses it, and
   * onAttach(Activity) relies on that to detect a different host activity.
   */
  public ContextWrapper componentContext;

  /**
   * The value is only known after ensureComponentContext has run. Until then it is false, so
   * getContext() returns null while super.getContext() is null.
   */
  public boolean needsContextFix;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Cloning the inflater with the component context wrapper means any view it inflates gets a
    // context tied to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void ensureComponentContext() {
    // This branch runs at most once per instance: whatever super.getContext() returns at that
    // moment, normally the host from onAttach, becomes the wrapped base.
    if(this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if(this.componentManager == null) {
      synchronized(this.componentLock) {
        if(this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }

    return this.componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // For example, before any attach, super returns null and the flag is false, so the result is
    // null. After a detach with the flag true, super is still null, but the stored wrapper from
    // the earlier attach is returned.
    if(super.getContext() == null && !this.needsContextFix) {
      return null;
    } else {
      this.ensureComponentContext();
      return this.componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment's own default factory is passed in as the fallback, and Hilt's factory is
    // layered on top of it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.componentContext;
    boolean sameActivity;
    // Only a wrapper left from an earlier attach can disagree with the activity. On a first
    // attach, componentContext is null and the check passes.
    if(contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
      sameActivity = false;
    } else {
      sameActivity = true;
    }

    // This fails with the given message when the fragment is reattached to a different activity,
    // because the existing component context still wraps the old one.
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureComponentContext();
    this.inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The injected flag stops this overload and the Activity overload from injecting twice when
    // both run during the same attach.
    this.ensureComponentContext();
    this.inject();
  }

  public void inject() {
    if(!this.injected) {
      // The flag is raised before the call, so the injector runs at most once per fragment
      // instance.
      this.injected = true;
      ((AddCommentsFragmentV2_GeneratedInjector)this.generatedComponent()).inject((AddCommentsFragmentV2)UnsafeCasts.unsafeCast(this));
    }

  }
}
