/*
 * Base class that hooks SelectGroupActivity into Hilt's activity component. The constructor
 * registers a listener, so inject() runs as soon as the activity has a context. inject() then gets
 * the component from a component manager that is built lazily and fills the activity's fields. The
 * default ViewModel factory is wrapped so that Hilt can supply view models to this activity.
 */
package uk.co.valroro.domain.groupselect;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.valroro.activity.BaseActivity;

public abstract class Hilt_SelectGroupActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a manager published by one thread is fully visible to others that read it outside
   * the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject() so the fields are populated only once per activity instance.
   */
  public boolean injected = false;

  public Hilt_SelectGroupActivity() {
    // Registered in the constructor so the listener is in place before the activity's context
    // arrives.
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
    // Double-checked locking. The first check skips the lock once the manager exists. The second
    // check, inside the lock, stops two racing threads from each creating one.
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
    // Wraps the default factory rather than replacing it, so view models that Hilt does not handle
    // still come from the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a repeated context callback returns without
      // injecting again.
      injected = true;
      ((SelectGroupActivity_GeneratedInjector) generatedComponent())
          .inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
