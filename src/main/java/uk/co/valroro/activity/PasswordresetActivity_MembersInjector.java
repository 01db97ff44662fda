/*
 * Sets PasswordresetActivity's single dependency, its account repository. injectAccountRepository
 * writes the field directly, with no null check, so a null argument leaves the field null.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PasswordresetActivity_MembersInjector implements MembersInjector<PasswordresetActivity> {
  @Override
  public void injectMembers(PasswordresetActivity instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectAccountRepository(PasswordresetActivity instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
