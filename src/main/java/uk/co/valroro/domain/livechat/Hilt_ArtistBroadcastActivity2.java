/*
 * Base class that hooks ArtistBroadcastActivity2 into Hilt's activity component. The constructor
 * adds a listener that calls inject() once the activity has a context. inject() obtains the
 * component from a lazily created manager and injects the activity through its entry-point
 * interface. getDefaultViewModelProviderFactory is overridden so view models can be supplied by
 * Hilt.
 */
package uk.co.valroro.domain.livechat;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.valroro.activity.BaseActivity;

public abstract class Hilt_ArtistBroadcastActivity2 extends BaseActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the double-checked read in componentManager() sees a fully published manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set on the first inject(). Any later call sees it and returns without injecting.
   */
  public boolean injected = false;

  public Hilt_ArtistBroadcastActivity2() {
    // Added in the constructor so the listener exists before the context-available event fires.
    addContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final void addContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public final ActivityComponentManager componentManager() {
    // Lock-free check first. Inside the lock, the null test is repeated so a thread that lost the
    // race does not build a second manager.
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
   * Creates the {@link ActivityComponentManager}. Override this method to provide a custom {@link
   * ActivityComponentManager}.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass factory, which still serves view models outside Hilt.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set before the injector call, so a second trigger cannot inject the fields twice.
      injected = true;
      ((ArtistBroadcastActivity2_GeneratedInjector) generatedComponent())
          .inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
