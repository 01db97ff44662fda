/*
 * Builds ArtistBroadcastActivityVM from a saved-state handle, the account repository and a
 * PubNubClient, each taken from a provider.
 */
package uk.co.valroro.domain.livechat;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArtistBroadcastActivityVM_Factory implements Factory<ArtistBroadcastActivityVM> {
  public Provider handleProvider;

  public Provider repositoryProvider;

  public Provider clientProvider;

  @Override
  public ArtistBroadcastActivityVM get() {
    // Each provider is queried once per get(), and its raw result is cast to the constructor's
    // parameter type. A wrong binding surfaces here as a ClassCastException.
    return newInstance((SavedStateHandle) handleProvider.get(), (AccountRepository) repositoryProvider.get(), (PubNubClient) clientProvider.get());
  }

  /**
   * Static path for callers that already hold all three dependencies.
   */
  public static ArtistBroadcastActivityVM newInstance(SavedStateHandle handle,
      AccountRepository repository, PubNubClient client) {
    return new ArtistBroadcastActivityVM(handle, repository, client);
  }
}
