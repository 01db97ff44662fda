/*
 * Adds dependency injection to StartupActivity through a subclass. The constructor defers
 * injection to a context-available listener. That listener calls inject(), which sets a one-shot
 * flag, obtains the activity component from a lazily and thread-safely created
 * ActivityComponentManager, and passes this instance as a StartupActivity.EntryPoint to the
 * injector. The default ViewModel factory is wrapped with the same component, so view models can
 * be supplied from it too.
 */
package uk.co.valroro.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StartupActivity_EntryPoint extends StartupActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_StartupActivity_EntryPoint() {
    super();
    // Registering here rather than in onCreate ensures the listener is in place before the
    // activity's context becomes available.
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

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Only the first thread to reach here with a null field creates the manager. Every later
          // call returns that same instance.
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
      injected = true;
      ((StartupActivity_EntryPoint_GeneratedInjector) generatedComponent()).injectStartupActivityEntryPoint(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    // The component is held by the manager, so repeated calls do not rebuild it.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
