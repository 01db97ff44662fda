/*
 * Produces SettingsRepository instances from a single Retrofit provider: get() resolves the
 * Retrofit and passes it to newInstance(), which calls the SettingsRepository constructor.
 */
package uk.co.valroro.disciple.core.repository.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public SettingsRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingsRepository get() {
    // No caching at this level: each get() asks the provider again and constructs a new repository
    // around whatever Retrofit it returns.
    return newInstance(retrofitProvider.get());
  }

  public static SettingsRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new SettingsRepository_Factory(retrofitProvider);
  }

  public static SettingsRepository newInstance(Retrofit retrofit) {
    return new SettingsRepository(retrofit);
  }
}
