/*
 * Builds an AnalyticsPacket.Factory from the Application, a GetBundledConfiguration and a
 * GetUserId. get() reads the three providers in constructor order and makes a new factory each
 * time.
 */
package uk.co.valroro.feature.analytics;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsPacket_Factory_Factory implements Factory<AnalyticsPacket.Factory> {
  private Provider<Application> applicationProvider;

  private Provider<GetBundledConfiguration> getBundledConfigurationProvider;

  private Provider<GetUserId> getUserIdProvider;

  @Override
  public AnalyticsPacket.Factory get() {
    return newInstance(applicationProvider.get(), getBundledConfigurationProvider.get(), getUserIdProvider.get());
  }

  /**
   * This returns the nested packet factory object itself, not a packet. Callers holding the three
   * dependencies can use it without providers.
   */
  public static AnalyticsPacket.Factory newInstance(Application application,
      GetBundledConfiguration getBundledConfiguration, GetUserId getUserId) {
    return new AnalyticsPacket.Factory(application, getBundledConfiguration, getUserId);
  }
}
