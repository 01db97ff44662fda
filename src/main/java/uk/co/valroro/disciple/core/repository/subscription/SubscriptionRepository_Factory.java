/*
 * Produces SubscriptionRepository instances from providers of the account repository and the
 * paywall lookup. The constructor or create() keeps both providers; get() resolves the account
 * repository first, then the paywall lookup, and newInstance() calls the SubscriptionRepository
 * constructor with them. Unlike the sibling factories, the class suppresses only unchecked
 * warnings.
 */
package uk.co.valroro.disciple.core.repository.subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("unchecked")
public final class SubscriptionRepository_Factory implements Factory<SubscriptionRepository> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  public SubscriptionRepository_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<GetPaywall> getPaywallProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.getPaywallProvider = getPaywallProvider;
  }

  @Override
  public SubscriptionRepository get() {
    // Every call resolves both providers anew and returns a new repository, so any sharing of
    // instances depends on how the providers are bound.
    return newInstance(accountRepositoryProvider.get(), getPaywallProvider.get());
  }

  public static SubscriptionRepository_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<GetPaywall> getPaywallProvider) {
    return new SubscriptionRepository_Factory(accountRepositoryProvider, getPaywallProvider);
  }

  public static SubscriptionRepository newInstance(AccountRepository accountRepository,
      GetPaywall getPaywall) {
    return new SubscriptionRepository(accountRepository, getPaywall);
  }
}
