/*
 * Creates ObserveUserNotificationsImpl. get takes the updates-channel observer, the user
 * notifications mapper and a Gson instance from their providers and passes them, in that order, to
 * the constructor through newInstance.
 */
package uk.co.valroro.feature.account.data;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.model.entity.UserNotificationsMapper;
import uk.co.valroro.feature.configuration.domain.ObserveUpdatesChannel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObserveUserNotificationsImpl_Factory implements Factory<ObserveUserNotificationsImpl> {
  public Provider<ObserveUpdatesChannel> observeUpdatesChannelProvider;

  public Provider<UserNotificationsMapper> userNotificationsMapperProvider;

  public Provider<Gson> gsonProvider;

  @Override
  public ObserveUserNotificationsImpl get() {
    // Every call builds a new instance. The Gson and mapper values are shared only if their own
    // providers return the same object each time.
    return newInstance(observeUpdatesChannelProvider.get(), userNotificationsMapperProvider.get(), gsonProvider.get());
  }

  public static ObserveUserNotificationsImpl newInstance(ObserveUpdatesChannel observeUpdatesChannel,
      UserNotificationsMapper userNotificationsMapper, Gson gson) {
    return new ObserveUserNotificationsImpl(observeUpdatesChannel, userNotificationsMapper, gson);
  }
}
