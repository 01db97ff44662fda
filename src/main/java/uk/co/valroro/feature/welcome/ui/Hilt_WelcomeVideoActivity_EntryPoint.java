/*
 * Injects the welcome video activity's dependencies when a context first becomes available,
 * through a lazily created activity component manager. The constructor registers the listener.
 * inject casts the generated component to the injector interface and calls it once, guarded by a
 * flag. The default view model factory is wrapped so that view models get Hilt-supplied arguments.
 */
package uk.co.valroro.feature.welcome.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WelcomeVideoActivity_EntryPoint extends WelcomeVideoActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_WelcomeVideoActivity_EntryPoint() {
    registerContextListener();
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    // This is double-checked locking: the volatile field lets most calls skip the lock, and the
    // second null check inside it stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    // The flag is set before the call, so repeated context callbacks run injection at most once.
    if (!injected) {
      injected = true;
      ((WelcomeVideoActivity_EntryPoint_GeneratedInjector) generatedComponent()).injectActivity(UnsafeCasts.<WelcomeVideoActivity.EntryPoint>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
