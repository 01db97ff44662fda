/*
 * Builds NotificationSettingsViewModel objects for Dagger from a SettingsRepository provider and
 * an AnalyticsClient provider. get() reads each provider once, casts the raw values and calls
 * newInstance, which calls the constructor, so every call returns a new view model. A wrongly
 * typed value fails with ClassCastException.
 */
package uk.co.valroro.domain.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.settings.SettingsRepository;
import uk.co.valroro.feature.analytics.AnalyticsClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationSettingsViewModel_Factory implements Factory<NotificationSettingsViewModel> {
  public Provider repositoryProvider;

  public Provider clientProvider;

  @Override
  public NotificationSettingsViewModel get() {
    return newInstance((SettingsRepository) repositoryProvider.get(), (AnalyticsClient) clientProvider.get());
  }

  public static NotificationSettingsViewModel newInstance(SettingsRepository repository,
      AnalyticsClient client) {
    return new NotificationSettingsViewModel(repository, client);
  }
}
