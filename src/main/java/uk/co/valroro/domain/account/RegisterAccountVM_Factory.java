/*
 * Builds RegisterAccountVM instances. get reads an AccountRepository from repositoryProvider on
 * every call and passes it to newInstance, so each call constructs a new view model.
 */
package uk.co.valroro.domain.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegisterAccountVM_Factory implements Factory<RegisterAccountVM> {
  public Provider<AccountRepository> repositoryProvider;

  @Override
  public RegisterAccountVM get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Lets callers that already hold a repository build the view model without going through the
   * provider.
   */
  public static RegisterAccountVM newInstance(AccountRepository repository) {
    return new RegisterAccountVM(repository);
  }
}
