/*
 * Dagger factory that builds a UserNotificationsMapper around a Gson instance from a provider.
 * Every get() reads the provider and constructs a fresh mapper, while newInstance takes a Gson
 * directly for callers outside the provider graph.
 */
package uk.co.valroro.disciple.core.repository.account.model.entity;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserNotificationsMapper_Factory implements Factory<UserNotificationsMapper> {
  // Not read until get() runs, so Gson is obtained per mapper built.
  private final Provider<Gson> gsonProvider;

  public UserNotificationsMapper_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserNotificationsMapper get() {
    return newInstance(gsonProvider.get());
  }

  public static UserNotificationsMapper_Factory create(Provider<Gson> gsonProvider) {
    return new UserNotificationsMapper_Factory(gsonProvider);
  }

  public static UserNotificationsMapper newInstance(Gson gson) {
    return new UserNotificationsMapper(gson);
  }
}
