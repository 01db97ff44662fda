/*
 * Builds a PubNubContext.Factory from a configuration getter, a PubNub key fetcher and a user id
 * getter, and returns a new object on each get call.
 */
package uk.co.valroro.lib.pubnub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PubNubContext_Factory_Factory implements Factory<PubNubContext.Factory> {
  public Provider<GetConfiguration> getConfigurationProvider;

  public Provider<FetchPubNubKey> fetchPubNubKeyProvider;

  public Provider<GetUserId> getUserIdProvider;

  public static PubNubContext.Factory newInstance(GetConfiguration getConfiguration,
      FetchPubNubKey fetchPubNubKey, GetUserId getUserId) {
    return new PubNubContext.Factory(getConfiguration, fetchPubNubKey, getUserId);
  }

  @Override
  public PubNubContext.Factory get() {
    // Providers are read in constructor order: configuration, then key fetcher, then user id. All
    // three fields must be assigned before get runs.
    return newInstance(getConfigurationProvider.get(), fetchPubNubKeyProvider.get(), getUserIdProvider.get());
  }
}
