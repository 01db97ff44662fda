/*
 * Fills two fields of a ConversationsFragment: the account repository and the view model provider.
 * Each static method writes one field directly, so a caller must call both to set the fragment up
 * fully, and injectMembers throws instead of injecting.
 */
package uk.co.valroro.domain.messages;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;

@QualifierMetadata
@DaggerGenerated
public final class ConversationsFragment_MembersInjector implements MembersInjector<ConversationsFragment> {
  /**
   * Stores the repository instance itself rather than a provider, so the fragment keeps whatever
   * object it was handed.
   */
  public static void injectAccountRepository(ConversationsFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectMessagesProvider(ConversationsFragment instance, Provider vmProvider) {
    instance.viewModelProvider = vmProvider;
  }

  // Injection only goes through the static methods above.
  @Override
  public void injectMembers(ConversationsFragment instance) {
    throw new UnsupportedOperationException();
  }
}
