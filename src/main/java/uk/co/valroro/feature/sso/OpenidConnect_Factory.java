/*
 * Dagger factory that reads a GetConfiguration and a Retrofit from its two providers. It passes
 * them, in that order, to a new OpenidConnect on each get() call.
 */
package uk.co.valroro.feature.sso;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OpenidConnect_Factory implements Factory<OpenidConnect> {
  /**
   * Both provider fields are public, start as null and must be set before get() is called.
   */
  public Provider<GetConfiguration> configurationProvider;

  public Provider<Retrofit> retrofitProvider;

  @Override
  public OpenidConnect get() {
    return newInstance(configurationProvider.get(), retrofitProvider.get());
  }

  public static OpenidConnect newInstance(GetConfiguration configuration, Retrofit retrofit) {
    return new OpenidConnect(configuration, retrofit);
  }
}
