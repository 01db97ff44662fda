/*
 * Builds ObserveLiveStreamStatusImpl objects for Dagger from providers of PubNubClient,
 * ConfigurationService and LiveStreamMessageParser. The providers are stored when the factory is
 * created. Every get() call draws one value from each of them and passes the three to
 * newInstance(), which calls the constructor with the same arguments in the same order. For
 * example, a provider that hands out one shared PubNubClient makes every built observer use that
 * client.
 */
package uk.co.valroro.domain.livechat.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.service.config.ConfigurationService;
import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamMessageParser;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ObserveLiveStreamStatusImpl_Factory implements Factory<ObserveLiveStreamStatusImpl> {
  private final Provider<PubNubClient> pubNubClientProvider;

  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<LiveStreamMessageParser> liveStreamMessageParserProvider;

  public ObserveLiveStreamStatusImpl_Factory(Provider<PubNubClient> pubNubClientProvider,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<LiveStreamMessageParser> liveStreamMessageParserProvider) {
    this.pubNubClientProvider = pubNubClientProvider;
    this.configurationServiceProvider = configurationServiceProvider;
    this.liveStreamMessageParserProvider = liveStreamMessageParserProvider;
  }

  @Override
  public ObserveLiveStreamStatusImpl get() {
    // Three providers are read per call, so two get() calls make two observers and query each
    // provider twice.
    return newInstance(pubNubClientProvider.get(), configurationServiceProvider.get(), liveStreamMessageParserProvider.get());
  }

  public static ObserveLiveStreamStatusImpl_Factory create(
      Provider<PubNubClient> pubNubClientProvider,
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<LiveStreamMessageParser> liveStreamMessageParserProvider) {
    // Unlike a factory kept in a static holder, this returns a new factory on every call.
    return new ObserveLiveStreamStatusImpl_Factory(pubNubClientProvider, configurationServiceProvider, liveStreamMessageParserProvider);
  }

  public static ObserveLiveStreamStatusImpl newInstance(PubNubClient pubNubClient,
      ConfigurationService configurationService, LiveStreamMessageParser liveStreamMessageParser) {
    return new ObserveLiveStreamStatusImpl(pubNubClient, configurationService, liveStreamMessageParser);
  }
}
