/*
 * Creates a GetUserIdImpl backed by an AccountRepository, building a new instance on every get
 * call.
 */
package uk.co.valroro.lib.pubnub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetUserIdImpl_Factory implements Factory<GetUserIdImpl> {
  public Provider<AccountRepository> accountRepositoryProvider;

  public static GetUserIdImpl newInstance(AccountRepository accountRepository) {
    return new GetUserIdImpl(accountRepository);
  }

  @Override
  public GetUserIdImpl get() {
    // The repository comes from accountRepositoryProvider, which must be set before get runs, or a
    // NullPointerException follows.
    return newInstance(accountRepositoryProvider.get());
  }
}
