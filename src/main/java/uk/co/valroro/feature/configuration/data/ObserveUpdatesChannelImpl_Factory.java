/*
 * Builds ObserveUpdatesChannelImpl from a PubNubClient and a StartupRepository. get() reads both
 * providers, casts the values, and forwards them to newObserveUpdatesChannelImpl, which calls the
 * constructor. Each get() call creates a separate instance.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.startup.StartupRepository;
import uk.co.valroro.lib.pubnub.PubNubClient;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObserveUpdatesChannelImpl_Factory implements Factory<ObserveUpdatesChannelImpl> {
  // Both provider fields are public and raw. They must hold the right types before get() is
  // called, since the casts there are the only type check.
  public Provider pubNubClientProvider;

  public Provider startupRepositoryProvider;

  @Override
  public ObserveUpdatesChannelImpl get() {
    // pubNubClientProvider is read before startupRepositoryProvider, which matches the
    // constructor's parameter order.
    return newObserveUpdatesChannelImpl((PubNubClient) pubNubClientProvider.get(),
        (StartupRepository) startupRepositoryProvider.get());
  }

  /**
   * Proxies
   * {@link ObserveUpdatesChannelImpl#ObserveUpdatesChannelImpl(PubNubClient, StartupRepository)}.
   */
  public static ObserveUpdatesChannelImpl newObserveUpdatesChannelImpl(PubNubClient pubNubClient,
      StartupRepository startupRepository) {
    return new ObserveUpdatesChannelImpl(pubNubClient, startupRepository);
  }
}
