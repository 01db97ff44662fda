/*
 * Assigns MagicLinkEmailActivity's two dependencies, an account repository and a navigation
 * handler, through static setters that write the fields directly. Passing null simply stores null,
 * because nothing here checks the argument.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.helpers.NavigationHandler;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MagicLinkEmailActivity_MembersInjector implements MembersInjector<MagicLinkEmailActivity> {
  @Override
  public void injectMembers(MagicLinkEmailActivity instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectAccountRepository(MagicLinkEmailActivity instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectNavigationHandler(MagicLinkEmailActivity instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
