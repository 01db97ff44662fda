/*
 * Adds dependency injection to EditAccountActivity. The constructor registers a context-available
 * listener that calls inject. inject casts the activity component to
 * EditAccountActivity_EntryPoint_GeneratedInjector and passes this activity to it.
 * componentManager creates the ActivityComponentManager at most once under componentLock, and
 * generatedComponent reads the component through that manager.
 */
package uk.co.valroro.domain.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EditAccountActivity_EntryPoint extends EditAccountActivity implements GeneratedComponentManagerHolder {
  /**
   * Marked volatile so a manager published inside the lock is fully visible to threads that skip
   * the lock after the first null check.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_EditAccountActivity_EntryPoint() {
    _initHiltInternal();
  }

  public final void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again inside the lock so two threads that both saw null do not each build a
        // manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Set before the injection call so a repeated or re-entrant inject does nothing. If the
      // injection throws, the flag stays true and the injection is not retried.
      injected = true;
      EditAccountActivity_EntryPoint_GeneratedInjector injector = (EditAccountActivity_EntryPoint_GeneratedInjector) generatedComponent();
      injector.injectEditAccountActivity((EditAccountActivity.EntryPoint) UnsafeCasts.unsafeCast(this));
    }
  }
}
