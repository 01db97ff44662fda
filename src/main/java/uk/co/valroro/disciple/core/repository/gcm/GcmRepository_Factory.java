/*
 * Supplies GcmRepository instances to Dagger from a single Retrofit provider; get() resolves the
 * provider and newInstance() passes the client straight to the repository constructor.
 */
package uk.co.valroro.disciple.core.repository.gcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GcmRepository_Factory implements Factory<GcmRepository> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Only stores the provider, so the Retrofit client is not requested until get() runs.
   */
  public GcmRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GcmRepository get() {
    return newInstance(retrofitProvider.get());
  }

  public static GcmRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new GcmRepository_Factory(retrofitProvider);
  }

  public static GcmRepository newInstance(Retrofit retrofit) {
    return new GcmRepository(retrofit);
  }
}
