/*
 * Builds an ObserveMessagesNotifications from an updates channel, an account converter and a Gson
 * instance. get pulls one value from each provider and forwards them to the static newInstance,
 * which only invokes the constructor.
 */
package uk.co.valroro.domain.messages;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.converters.AccountConverter;
import uk.co.valroro.feature.configuration.domain.ObserveUpdatesChannel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ObserveMessagesNotifications_Factory implements Factory<ObserveMessagesNotifications> {
  public Provider<ObserveUpdatesChannel> channelProvider;

  public Provider<AccountConverter> converterProvider;

  public Provider<Gson> gsonProvider;

  @Override
  public ObserveMessagesNotifications get() {
    // The providers are queried on every call, so sharing depends on their bindings.
    return newInstance(channelProvider.get(), converterProvider.get(), gsonProvider.get());
  }

  /**
   * The parameter order has to match the constructor, since values are passed by position.
   */
  public static ObserveMessagesNotifications newInstance(ObserveUpdatesChannel channel,
      AccountConverter converter, Gson gson) {
    return new ObserveMessagesNotifications(channel, converter, gson);
  }
}
