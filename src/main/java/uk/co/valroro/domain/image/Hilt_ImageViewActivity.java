/*
 * Base class that wires ImageViewActivity into Hilt's activity component. A context-available
 * listener added in the constructor triggers inject(). inject() casts the component, which comes
 * from a manager created on first use, to the activity's entry point and injects the activity
 * once. The ViewModel factory override lets Hilt-created view models be used in this activity.
 */
package uk.co.valroro.domain.image;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.valroro.activity.BaseActivity;

public abstract class Hilt_ImageViewActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Written once under the lock. Volatile makes the reference safe to read without the lock
   * afterwards.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set on the first inject() call; later calls see it and do nothing.
   */
  public boolean injected = false;

  public Hilt_ImageViewActivity() {
    // Must happen at construction time, before the context becomes available, or the callback that
    // performs injection would never fire.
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
    // The fast path returns an existing manager without locking. The re-check inside the
    // synchronized block means only one thread calls createComponentManager.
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
    // The superclass factory is passed in as the fallback for view models not bound through Hilt.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Marked before injecting, so a second trigger during or after injection cannot run the
      // injector twice.
      injected = true;
      ((ImageViewActivity_GeneratedInjector) generatedComponent())
          .inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
