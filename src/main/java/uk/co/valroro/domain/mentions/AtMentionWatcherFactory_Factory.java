/*
 * Builds an AtMentionWatcherFactory from a mentions repository, an app repository and a network
 * object. The get method takes one value from each provider field and passes them to the static
 * newInstance, which only calls the constructor, so callers that already hold the three values can
 * skip the providers.
 */
package uk.co.valroro.domain.mentions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.mentions.MentionsRepository;
import uk.co.valroro.network.Network;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AtMentionWatcherFactory_Factory implements Factory<AtMentionWatcherFactory> {
  public Provider<MentionsRepository> mentionsRepositoryProvider;

  public Provider<AppRepository> appRepositoryProvider;

  public Provider<Network> networkProvider;

  @Override
  public AtMentionWatcherFactory get() {
    // Every call to get asks each provider again, so whether instances are shared across calls
    // depends on how the providers are bound.
    return newInstance(mentionsRepositoryProvider.get(), appRepositoryProvider.get(), networkProvider.get());
  }

  public static AtMentionWatcherFactory newInstance(
      MentionsRepository mentionsRepository, AppRepository appRepository, Network network) {
    return new AtMentionWatcherFactory(mentionsRepository, appRepository, network);
  }
}
