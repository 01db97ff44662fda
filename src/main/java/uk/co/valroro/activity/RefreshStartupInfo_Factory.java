/*
 * Builds a RefreshStartupInfo from the account, startup and subscription repositories. get()
 * resolves each provider once per call and passes the results to newInstance, which calls the
 * constructor with them in that order. newInstance can also be used directly when the repositories
 * are already at hand.
 */
package uk.co.valroro.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.startup.StartupRepository;
import uk.co.valroro.disciple.core.repository.subscription.SubscriptionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RefreshStartupInfo_Factory implements Factory<RefreshStartupInfo> {
  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<StartupRepository> startupRepositoryProvider;

  public Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  @Override
  public RefreshStartupInfo get() {
    // Because the three parameter types differ, passing the arguments in the wrong order would not
    // compile. The order here must still follow newInstance's parameter list.
    return newInstance(accountRepositoryProvider.get(), startupRepositoryProvider.get(), subscriptionRepositoryProvider.get());
  }

  public static RefreshStartupInfo newInstance(AccountRepository accountRepository,
      StartupRepository startupRepository, SubscriptionRepository subscriptionRepository) {
    return new RefreshStartupInfo(accountRepository, startupRepository, subscriptionRepository);
  }
}
