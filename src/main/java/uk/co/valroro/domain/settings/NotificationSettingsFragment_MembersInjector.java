/*
 * Fills the two repository fields of a NotificationSettingsFragment for Dagger. injectMembers
 * reads each provider once and hands the value to a static setter, the settings repository first
 * and the account repository second. The static setters can also set a single field without going
 * through a provider.
 */
package uk.co.valroro.domain.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.settings.SettingsRepository;

@QualifierMetadata
@DaggerGenerated
public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  public Provider<SettingsRepository> settingsRepositoryProvider;

  public Provider<AccountRepository> accountRepositoryProvider;

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    // Both providers must be set before this runs. The setters assign the fields directly, so
    // those fields must be visible within this package.
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectSettingsRepository(NotificationSettingsFragment instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectAccountRepository(NotificationSettingsFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
