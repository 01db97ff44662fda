/*
 * Builds BroadcastPlayerFactory around the Application taken from a provider.
 */
package uk.co.valroro.domain.livechat;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BroadcastPlayerFactory_Factory implements Factory<BroadcastPlayerFactory> {
  public Provider applicationProvider;

  @Override
  public BroadcastPlayerFactory get() {
    // The raw provider result is cast to Application, so a binding of any other type throws
    // ClassCastException.
    return newInstance((Application) applicationProvider.get());
  }

  /**
   * Static path for callers that already hold the Application.
   */
  public static BroadcastPlayerFactory newInstance(Application application) {
    return new BroadcastPlayerFactory(application);
  }
}
