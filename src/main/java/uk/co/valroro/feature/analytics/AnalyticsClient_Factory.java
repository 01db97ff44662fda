/*
 * Creates an AnalyticsClient from an AnalyticsDbHelper and a SendBatchEventsRxWorker.Factory, both
 * read from provider fields on every get().
 */
package uk.co.valroro.feature.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsClient_Factory implements Factory<AnalyticsClient> {
  private Provider<AnalyticsDbHelper> databaseProvider;

  private Provider<SendBatchEventsRxWorker.Factory> workerFactoryProvider;

  @Override
  public AnalyticsClient get() {
    return newInstance(databaseProvider.get(), workerFactoryProvider.get());
  }

  /**
   * Builds the client straight from objects the caller already holds, without any providers.
   */
  public static AnalyticsClient newInstance(AnalyticsDbHelper database,
      SendBatchEventsRxWorker.Factory workerFactory) {
    return new AnalyticsClient(database, workerFactory);
  }
}
