/*
 * Fills three fields of an EmailConfirmationFragment. injectMembers takes an AccountRepository, a
 * CheckConfirmedEmail and a Provider of the fragment's ViewModel from its providers, and writes
 * each one through its own static helper.
 */
package uk.co.valroro.feature.account.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.feature.account.data.CheckConfirmedEmail;

@QualifierMetadata
@DaggerGenerated
public final class EmailConfirmationFragment_MembersInjector implements MembersInjector<EmailConfirmationFragment> {
  private Provider<AccountRepository> repositoryProvider;

  private Provider<CheckConfirmedEmail> confirmedEmailProvider;

  /**
   * Yields a Provider rather than a ViewModel, so the value stored in the fragment is itself a
   * provider and not one fixed ViewModel instance.
   */
  private Provider<Provider<EmailConfirmationFragment.ViewModel>> providerProvider;

  @Override
  public void injectMembers(EmailConfirmationFragment instance) {
    // Each helper only assigns a field, so the static helpers can also be called one by one with
    // values the caller already holds.
    injectAccountRepository(instance, repositoryProvider.get());
    injectCheckConfirmedEmail(instance, confirmedEmailProvider.get());
    injectEmailConfirmationProvider(instance, providerProvider.get());
  }

  public static void injectAccountRepository(EmailConfirmationFragment instance,
      AccountRepository repository) {
    instance.accountRepository = repository;
  }

  public static void injectCheckConfirmedEmail(EmailConfirmationFragment instance,
      CheckConfirmedEmail confirmedEmail) {
    instance.checkConfirmedEmail = confirmedEmail;
  }

  /**
   * The method and field names differ: this writes the fragment's viewModelProvider field.
   */
  public static void injectEmailConfirmationProvider(EmailConfirmationFragment instance,
      Provider<EmailConfirmationFragment.ViewModel> provider) {
    instance.viewModelProvider = provider;
  }
}
