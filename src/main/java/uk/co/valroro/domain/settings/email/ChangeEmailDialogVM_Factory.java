/*
 * Builds ChangeEmailDialogVM instances. get pulls one value from each of the four public Provider
 * fields and passes them to the static newInstance, which calls the constructor. Nothing in this
 * class assigns those fields, so they must be set before get is called; otherwise get fails with a
 * NullPointerException.
 */
package uk.co.valroro.domain.settings.email;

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
public final class ChangeEmailDialogVM_Factory implements Factory<ChangeEmailDialogVM> {
  public Provider<Application> applicationProvider;

  public Provider<DiscipleEventBus> eventBusProvider;

  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<SettingsRepository> settingsRepositoryProvider;

  @Override
  public ChangeEmailDialogVM get() {
    // Each provider is asked for a fresh value on every call. The order (application, event bus,
    // account repository, settings repository) must match newInstance's parameters.
    return newInstance(applicationProvider.get(), eventBusProvider.get(), accountRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Static, so code that already holds the four dependencies can build the view model without a
   * factory instance.
   */
  public static ChangeEmailDialogVM newInstance(Application application,
      DiscipleEventBus eventBus, AccountRepository accountRepository,
      SettingsRepository settingsRepository) {
    return new ChangeEmailDialogVM(application, eventBus, accountRepository, settingsRepository);
  }
}
