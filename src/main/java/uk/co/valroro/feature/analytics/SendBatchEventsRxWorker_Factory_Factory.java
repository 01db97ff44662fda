/*
 * Creates a SendBatchEventsRxWorker.Factory from the Application. get() reads applicationProvider,
 * and newInstance calls the nested Factory's constructor.
 */
package uk.co.valroro.feature.analytics;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendBatchEventsRxWorker_Factory_Factory implements Factory<SendBatchEventsRxWorker.Factory> {
  private Provider<Application> applicationProvider;

  @Override
  public SendBatchEventsRxWorker.Factory get() {
    return newInstance(applicationProvider.get());
  }

  /**
   * Returns a new factory object on every call.
   */
  public static SendBatchEventsRxWorker.Factory newInstance(Application application) {
    return new SendBatchEventsRxWorker.Factory(application);
  }
}
