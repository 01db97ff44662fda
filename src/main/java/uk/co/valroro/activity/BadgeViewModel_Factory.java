/*
 * Builds a BadgeViewModel from four dependencies. get() resolves the app, startup, notifications
 * and activities providers, then hands the results to newInstance, which passes them to the
 * constructor in the same order.
 */
package uk.co.valroro.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.activities.ActivitiesRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.startup.StartupRepository;
import uk.co.valroro.feature.account.domain.ObserveUserNotifications;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BadgeViewModel_Factory implements Factory<BadgeViewModel> {
  public Provider<AppRepository> appRepositoryProvider;

  public Provider<StartupRepository> startupRepositoryProvider;

  public Provider<ObserveUserNotifications> notificationsProvider;

  public Provider<ActivitiesRepository> activitiesRepositoryProvider;

  @Override
  public BadgeViewModel get() {
    // Arguments are evaluated left to right, so if one provider throws, the providers after it are
    // never asked and no view model is built. The order must match newInstance's parameters.
    return newInstance(appRepositoryProvider.get(), startupRepositoryProvider.get(), notificationsProvider.get(), activitiesRepositoryProvider.get());
  }

  public static BadgeViewModel newInstance(AppRepository appRepository,
      StartupRepository startupRepository, ObserveUserNotifications notifications,
      ActivitiesRepository activitiesRepository) {
    return new BadgeViewModel(appRepository, startupRepository, notifications, activitiesRepository);
  }
}
