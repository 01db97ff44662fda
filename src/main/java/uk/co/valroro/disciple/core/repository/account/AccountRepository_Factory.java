/*
 * Dagger factory for AccountRepository that keeps one provider per constructor dependency and
 * builds a new repository on each get(). get() asks every provider for its value in constructor
 * order, namely Retrofit, groups repository, login data vault, account store proxy and account
 * converter, then passes them to newInstance, which calls the constructor directly. create() is
 * the static entry point that wraps the five providers, while newInstance can be called with ready
 * values when no providers are involved. Nothing is cached here, so whether instances are shared
 * depends on what the providers return.
 */
package uk.co.valroro.disciple.core.repository.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.repository.account.converters.AccountConverter;
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository;
import uk.co.valroro.lib.auth.LoginDataVault;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountRepository_Factory implements Factory<AccountRepository> {
  // The providers are stored unresolved and only read inside get(), so each dependency is fetched
  // at the moment a repository is built, not when the factory is made.
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GroupsRepository> groupsRepositoryProvider;

  private final Provider<LoginDataVault> loginDataVaultProvider;

  private final Provider<AccountStoreProxy> accountStoreProxyProvider;

  private final Provider<AccountConverter> accountConverterProvider;

  public AccountRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<AccountStoreProxy> accountStoreProxyProvider,
      Provider<AccountConverter> accountConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.groupsRepositoryProvider = groupsRepositoryProvider;
    this.loginDataVaultProvider = loginDataVaultProvider;
    this.accountStoreProxyProvider = accountStoreProxyProvider;
    this.accountConverterProvider = accountConverterProvider;
  }

  @Override
  public AccountRepository get() {
    // Argument order must match the constructor signature, since two parameters of the same type
    // would not be caught by the compiler.
    return newInstance(retrofitProvider.get(), groupsRepositoryProvider.get(), loginDataVaultProvider.get(), accountStoreProxyProvider.get(), accountConverterProvider.get());
  }

  public static AccountRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GroupsRepository> groupsRepositoryProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<AccountStoreProxy> accountStoreProxyProvider,
      Provider<AccountConverter> accountConverterProvider) {
    return new AccountRepository_Factory(retrofitProvider, groupsRepositoryProvider, loginDataVaultProvider, accountStoreProxyProvider, accountConverterProvider);
  }

  public static AccountRepository newInstance(Retrofit retrofit,
      GroupsRepository groupsRepository, LoginDataVault loginDataVault,
      AccountStoreProxy accountStoreProxy, AccountConverter accountConverter) {
    return new AccountRepository(retrofit, groupsRepository, loginDataVault, accountStoreProxy, accountConverter);
  }
}
