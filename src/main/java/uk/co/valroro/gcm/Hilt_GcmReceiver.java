/*
 * Base receiver that injects its own dependencies when a broadcast first arrives. onReceive calls
 * inject, which gets the component from the given Context and has it fill the subclass's fields at
 * most once per receiver instance.
 */
package uk.co.valroro.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GcmReceiver extends BroadcastReceiver {
  /**
   * Volatile, so the first check done without the lock sees a write made inside the lock by
   * another thread.
   */
  public volatile boolean injected = false;

  public final Object componentLock = new Object();

  public final boolean injectable = false;

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  public void inject(Context context) {
    if (!injected) {
      synchronized (componentLock) {
        // Checking again inside the lock stops two threads that both passed the first check from
        // both injecting.
        if (!injected) {
          ((GcmReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectGcmReceiver(UnsafeCasts.unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
