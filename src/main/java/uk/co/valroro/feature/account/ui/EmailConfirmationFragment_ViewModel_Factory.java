/*
 * Creates the email-confirmation ViewModel from an AccountRepository and a SendEmailConfirmation.
 * get() builds a fresh ViewModel on every call, so any sharing of one instance must be done by the
 * caller.
 */
package uk.co.valroro.feature.account.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.feature.account.data.SendEmailConfirmation;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmailConfirmationFragment_ViewModel_Factory implements Factory<EmailConfirmationFragment.ViewModel> {
  public Provider<AccountRepository> repositoryProvider;

  public Provider<SendEmailConfirmation> confirmationProvider;

  @Override
  public EmailConfirmationFragment.ViewModel get() {
    return newInstance(repositoryProvider.get(), confirmationProvider.get());
  }

  public static EmailConfirmationFragment.ViewModel newInstance(AccountRepository repository,
      SendEmailConfirmation confirmation) {
    // ViewModel is nested in EmailConfirmationFragment, and newInstance can build one directly
    // from both dependencies without going through the providers.
    return new EmailConfirmationFragment.ViewModel(repository, confirmation);
  }
}
