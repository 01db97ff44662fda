/*
 * Creates a PeriodStringFactory from the Application in applicationProvider. Each get() asks the
 * provider again and builds a new object.
 */
package uk.co.valroro.feature.paywall.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PeriodStringFactory_Factory implements Factory<PeriodStringFactory> {
  public Provider<Application> applicationProvider;

  @Override
  public PeriodStringFactory get() {
    return newInstance(applicationProvider.get());
  }

  /**
   * Lets callers that already hold an Application skip the provider.
   */
  public static PeriodStringFactory newInstance(Application application) {
    return new PeriodStringFactory(application);
  }
}
