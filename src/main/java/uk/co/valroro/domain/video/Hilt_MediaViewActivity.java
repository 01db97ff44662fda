/*
 * Base activity that injects MediaViewActivity through MediaViewActivity_GeneratedInjector. The
 * constructor registers a context-available listener, and when a context becomes available the
 * listener calls inject. inject pulls the component from a lazily created
 * ActivityComponentManager, and a flag keeps injection to a single run. View models come from a
 * factory built by DefaultViewModelFactories around the superclass default.
 */
package uk.co.valroro.domain.video;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.valroro.activity.BaseActivity;

public abstract class Hilt_MediaViewActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MediaViewActivity() {
    super();
    // Registered in the constructor so the listener is in place before any context becomes
    // available.
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking on componentManagerLock with a volatile field, so only one manager is
   * created.
   */
  public final ActivityComponentManager componentManager() {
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

  /**
   * The flag is set before the component is fetched, so later callbacks do nothing, even if the
   * first injection failed.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((MediaViewActivity_GeneratedInjector) generatedComponent()).inject((MediaViewActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Runs inject each time a context becomes available. The injected flag turns every call
        // after the first into a no-op.
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses the activity flavour of the wrapping factory, with the superclass factory as its
    // fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
