/*
 * Dagger factory that builds an AccountStoreProxyImpl around an AccountStore taken from a
 * provider. Each get() reads the provider again and constructs a new proxy, so this level caches
 * nothing; create() wraps the provider, and newInstance builds from a store already in hand.
 */
package uk.co.valroro.disciple.core.repository.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.session.domain.AccountStore;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountStoreProxyImpl_Factory implements Factory<AccountStoreProxyImpl> {
  // Read only in get(), once for each proxy built.
  private final Provider<AccountStore> accountStoreProvider;

  public AccountStoreProxyImpl_Factory(Provider<AccountStore> accountStoreProvider) {
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public AccountStoreProxyImpl get() {
    return newInstance(accountStoreProvider.get());
  }

  public static AccountStoreProxyImpl_Factory create(
      Provider<AccountStore> accountStoreProvider) {
    return new AccountStoreProxyImpl_Factory(accountStoreProvider);
  }

  public static AccountStoreProxyImpl newInstance(AccountStore accountStore) {
    return new AccountStoreProxyImpl(accountStore);
  }
}
