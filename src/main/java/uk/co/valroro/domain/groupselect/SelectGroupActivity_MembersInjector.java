/*
 * Sets SelectGroupActivity's accountRepository field from a provider when the activity is
 * injected.
 */
package uk.co.valroro.domain.groupselect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;

@QualifierMetadata
@DaggerGenerated
public final class SelectGroupActivity_MembersInjector implements MembersInjector<SelectGroupActivity> {
  public Provider<AccountRepository> accountRepositoryProvider;

  @Override
  public void injectMembers(SelectGroupActivity instance) {
    // get() is called on every injection, so the field holds whatever the provider returns at that
    // moment, whether shared or new.
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  /**
   * Static, so a caller that already has a repository can assign it without a provider.
   */
  public static void injectAccountRepository(SelectGroupActivity instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
