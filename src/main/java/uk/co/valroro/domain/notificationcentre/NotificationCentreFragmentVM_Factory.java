/*
 * Builds NotificationCentreFragmentVM from four providers: get reads the application, activities
 * repository, analytics client and startup repository in that order, casts each one, and passes
 * them to newInstance, which calls the constructor.
 */
package uk.co.valroro.domain.notificationcentre;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.activities.ActivitiesRepository;
import uk.co.valroro.disciple.core.repository.startup.StartupRepository;
import uk.co.valroro.feature.analytics.AnalyticsClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationCentreFragmentVM_Factory implements Factory<NotificationCentreFragmentVM> {
  public Provider applicationProvider;

  public Provider activitiesRepositoryProvider;

  public Provider analyticsClientProvider;

  public Provider startupRepositoryProvider;

  @Override
  public NotificationCentreFragmentVM get() {
    // Each call builds a new view model; the providers are untyped, so a value of the wrong type
    // throws ClassCastException here.
    return newInstance((Application) applicationProvider.get(), (ActivitiesRepository) activitiesRepositoryProvider.get(), (AnalyticsClient) analyticsClientProvider.get(), (StartupRepository) startupRepositoryProvider.get());
  }

  /**
   * Static, so callers that already hold the four values can build the view model without
   * providers.
   */
  public static NotificationCentreFragmentVM newInstance(Application application,
      ActivitiesRepository activitiesRepository, AnalyticsClient analyticsClient,
      StartupRepository startupRepository) {
    return new NotificationCentreFragmentVM(application, activitiesRepository, analyticsClient, startupRepository);
  }
}
