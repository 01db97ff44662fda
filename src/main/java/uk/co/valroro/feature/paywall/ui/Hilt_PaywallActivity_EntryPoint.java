/*
 * Hooks dependency injection into PaywallActivity. The constructor registers a context listener.
 * When the context becomes available, injectActivity() gets the component from a lazily created
 * ActivityComponentManager and injects this activity one time. The same manager backs
 * generatedComponent(), and the default ViewModel factory is wrapped for Hilt.
 */
package uk.co.valroro.feature.paywall.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PaywallActivity_EntryPoint extends PaywallActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked locking in componentManager() shows other threads a fully
   * built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injection begins, so any later call to injectActivity() returns without injecting
   * again.
   */
  public boolean injected = false;

  public Hilt_PaywallActivity_EntryPoint() {
    super();
    // Registering in the constructor puts the listener in place before the context becomes
    // available, so the injection callback is not missed.
    registerContextListener();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's activity factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void injectActivity() {
    if (!injected) {
      injected = true;
      // The component returned by generatedComponent() is cast to this activity's generated injector interface.
      PaywallActivity_EntryPoint_GeneratedInjector injector = ((PaywallActivity_EntryPoint_GeneratedInjector) generatedComponent());
      injector.inject((PaywallActivity.EntryPoint) UnsafeCasts.unsafeCast(this));
    }
  }
}
