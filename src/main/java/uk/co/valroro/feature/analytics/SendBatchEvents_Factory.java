/*
 * Creates SendBatchEvents from a Retrofit, a GetConfiguration, an AnalyticsPacket.Factory and an
 * AnalyticsDbHelper. get() reads the four providers in that order and passes them to newInstance,
 * which calls the constructor with the same argument order.
 */
package uk.co.valroro.feature.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendBatchEvents_Factory implements Factory<SendBatchEvents> {
  private Provider<Retrofit> retrofitProvider;

  private Provider<GetConfiguration> getConfigurationProvider;

  /**
   * Supplies the packet factory, not individual packets, so SendBatchEvents receives the means to
   * make packets rather than ready-made ones.
   */
  private Provider<AnalyticsPacket.Factory> analyticsPacketFactoryProvider;

  /**
   * This is the same helper type that AnalyticsClient takes. Whether both receive one shared
   * instance depends on how AnalyticsDbHelper is bound.
   */
  private Provider<AnalyticsDbHelper> dbProvider;

  @Override
  public SendBatchEvents get() {
    return newInstance(retrofitProvider.get(), getConfigurationProvider.get(), analyticsPacketFactoryProvider.get(), dbProvider.get());
  }

  public static SendBatchEvents newInstance(Retrofit retrofit, GetConfiguration getConfiguration,
      AnalyticsPacket.Factory analyticsPacketFactory, AnalyticsDbHelper db) {
    return new SendBatchEvents(retrofit, getConfiguration, analyticsPacketFactory, db);
  }
}
