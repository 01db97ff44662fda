/*
 * Creates DeepLinkBanner.ViewModel objects for Dagger. get() reads one value from each of the five
 * provider fields and passes them to newInstance, which calls the view model's constructor.
 * Providers are asked again on every get(), so whether the application, repositories and GCM
 * manager are shared between view models depends only on how those providers are scoped.
 */
package uk.co.valroro.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;
import uk.co.valroro.disciple.core.repository.settings.SettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeepLinkBanner_ViewModel_Factory implements Factory<DeepLinkBanner.ViewModel> {
  public Provider<Application> applicationProvider;

  public Provider<ConversationsRepository> conversationsRepositoryProvider;

  public Provider<SettingsRepository> settingsRepositoryProvider;

  public Provider<GcmManager> gcmManagerProvider;

  public Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider;

  @Override
  public DeepLinkBanner.ViewModel get() {
    // The providers are queried left to right, and each value lands in the constructor parameter
    // at the same position, so the order must match newInstance.
    return newInstance(applicationProvider.get(), conversationsRepositoryProvider.get(), settingsRepositoryProvider.get(), gcmManagerProvider.get(), pushNotificationsRepositoryProvider.get());
  }

  // Static, so code that already holds all five dependencies can build the view model without a
  // factory instance.
  public static DeepLinkBanner.ViewModel newInstance(Application application,
      ConversationsRepository conversationsRepository, SettingsRepository settingsRepository,
      GcmManager gcmManager, PushNotificationsRepository pushNotificationsRepository) {
    return new DeepLinkBanner.ViewModel(application, conversationsRepository, settingsRepository, gcmManager, pushNotificationsRepository);
  }
}
