/*
 * Builds SyncPurchases for Dagger from the SubscriptionRepository given by repositoryProvider,
 * creating a new instance on every get call.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.subscription.SubscriptionRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncPurchases_Factory implements Factory<SyncPurchases> {
  /**
   * The provider is read each time get runs, so whatever it returns at that moment is used.
   */
  public Provider<SubscriptionRepository> repositoryProvider;

  @Override
  public SyncPurchases get() {
    return newInstance(repositoryProvider.get());
  }

  public static SyncPurchases newInstance(SubscriptionRepository repository) {
    return new SyncPurchases(repository);
  }
}
