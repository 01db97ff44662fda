/*
 * Adds dependency injection to ArticleFragment. On attach, initializeComponentContext wraps the
 * host context once, and inject passes this fragment to the FragmentComponent through
 * ArticleFragment_EntryPoint_GeneratedInjector. componentManager creates the
 * FragmentComponentManager at most once under componentLock. getContext and onGetLayoutInflater
 * expose the wrapped context instead of the raw one. The injected flag and the contextWrapper null
 * check turn repeated attach calls into no-ops after the first.
 */
package uk.co.valroro.domain.article;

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

public abstract class Hilt_ArticleFragment_EntryPoint extends ArticleFragment implements GeneratedComponentManagerHolder {
  /**
   * Marked volatile so a manager written inside the lock is fully visible to threads that skip the
   * lock after the first null check.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;

  /**
   * Stays false until initializeComponentContext runs, so getContext returns null before the first
   * attach while the superclass has no context.
   */
  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater fragmentInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone receive the wrapped context rather than the plain host
    // context.
    return fragmentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(fragmentInflater, this));
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only once, together with the wrapper, so later calls keep the value seen at the first
      // attach.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the superclass context is null, null is returned unless the flag is set. In that case
    // the wrapper cached at an earlier attach is returned, since the flag and the wrapper are only
    // ever set together.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // A later attach must come from the same activity that was wrapped before. A different
    // activity fails the check with IllegalStateException.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // When both onAttach overloads run for one attach, the second pass finds the wrapper and the
    // injected flag already set, so it changes nothing.
    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ArticleFragment_EntryPoint_GeneratedInjector injector = (ArticleFragment_EntryPoint_GeneratedInjector) generatedComponent();
      injector.injectArticleFragment((ArticleFragment.EntryPoint) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
