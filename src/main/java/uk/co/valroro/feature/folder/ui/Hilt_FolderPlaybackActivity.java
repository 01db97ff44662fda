/*
 * Sets up Hilt injection for FolderPlaybackActivity. The constructor registers a context-available
 * listener, and that listener injects the activity's members once, through a lazily created
 * ActivityComponentManager. The component is reached through generatedComponent and cast to the
 * activity's injector interface. The default view-model factory is wrapped in Hilt's activity
 * factory.
 */
package uk.co.valroro.feature.folder.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FolderPlaybackActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so the double-checked creation in componentManager publishes a fully built
   * manager across threads.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Ensures members are injected only once, even if the context-available callback fires again.
   */
  public boolean injected = false;

  public Hilt_FolderPlaybackActivity() {
    // Injection is tied to the moment a context becomes available, because the component cannot be
    // built before the activity has one.
    registerContextListener();
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_FolderPlaybackActivity.this.inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The unsynchronized check keeps later calls lock-free; the check inside the lock stops two
   * threads from each creating a manager.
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
   * The flag is set before injecting, so later calls return at once; the activity is passed as
   * FolderPlaybackActivity, the type the injector expects.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((FolderPlaybackActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<FolderPlaybackActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory in Hilt's activity factory, so view models requested from this
    // activity are created through Hilt.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
