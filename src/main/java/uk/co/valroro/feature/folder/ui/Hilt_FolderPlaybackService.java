/*
 * Sets up Hilt injection for FolderPlaybackService, a media library service. onCreate injects the
 * service's members through a lazily created ServiceComponentManager before the superclass starts
 * up, and a flag limits injection to one run.
 */
package uk.co.valroro.feature.folder.ui;

import androidx.media3.session.MediaLibraryService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FolderPlaybackService extends MediaLibraryService implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so the double-checked creation below publishes a fully built manager.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_FolderPlaybackService() {
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking: at most one manager is created, and after that callers read it without
   * taking the lock.
   */
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  /**
   * Sets the flag before injecting, so repeated calls inject only once.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((FolderPlaybackService_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<FolderPlaybackService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injects before super.onCreate, so the injected fields are already set when the superclass's
    // startup runs.
    inject();
    super.onCreate();
  }
}
