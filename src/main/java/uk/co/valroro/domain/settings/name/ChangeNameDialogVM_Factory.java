/*
 * Creates ChangeNameDialogVM instances. get asks each of the four public Provider fields for a
 * value and hands them to the static newInstance, which runs the constructor. These fields are not
 * assigned anywhere in this class, so they must be set before get is used; a null field makes get
 * throw a NullPointerException.
 */
package uk.co.valroro.domain.settings.name;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.settings.SettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChangeNameDialogVM_Factory implements Factory<ChangeNameDialogVM> {
  public Provider<Application> applicationProvider;

  public Provider<DiscipleEventBus> eventBusProvider;

  public Provider<SettingsRepository> settingsRepositoryProvider;

  public Provider<AccountRepository> accountRepositoryProvider;

  @Override
  public ChangeNameDialogVM get() {
    // The order here (application, event bus, settings repository, account repository) differs
    // from the email dialog factory and must match this view model's constructor.
    return newInstance(applicationProvider.get(), eventBusProvider.get(), settingsRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  /**
   * Static entry point for building the view model when the caller already has all four
   * dependencies, with no factory instance needed.
   */
  public static ChangeNameDialogVM newInstance(Application application,
      DiscipleEventBus eventBus, SettingsRepository settingsRepository,
      AccountRepository accountRepository) {
    return new ChangeNameDialogVM(application, eventBus, settingsRepository, accountRepository);
  }
}
