/*
 * Sets EditAccountActivity's accountRepository. injectMembers takes one AccountRepository from
 * repositoryProvider and passes it to the static setter, which callers can also use directly.
 */
package uk.co.valroro.domain.account;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;

@QualifierMetadata
@DaggerGenerated
public final class EditAccountActivity_MembersInjector implements MembersInjector<EditAccountActivity> {
  /**
   * Must be assigned before injectMembers runs, because a null provider makes that call throw
   * NullPointerException.
   */
  public Provider<AccountRepository> repositoryProvider;

  @Override
  public void injectMembers(EditAccountActivity instance) {
    injectAccountRepository(instance, repositoryProvider.get());
  }

  public static void injectAccountRepository(EditAccountActivity instance,
      AccountRepository repository) {
    instance.accountRepository = repository;
  }
}
