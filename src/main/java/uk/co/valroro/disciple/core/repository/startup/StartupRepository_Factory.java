/*
 * Produces StartupRepository instances from a Retrofit provider and a StartupConverter provider.
 * create() or the constructor stores both; get() resolves them in that order and passes the
 * results to newInstance(), which calls the StartupRepository constructor. The converter provider
 * can be backed by StartupConverter_Factory, which needs no inputs.
 */
package uk.co.valroro.disciple.core.repository.startup;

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
public final class StartupRepository_Factory implements Factory<StartupRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<StartupConverter> startupConverterProvider;

  public StartupRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<StartupConverter> startupConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.startupConverterProvider = startupConverterProvider;
  }

  @Override
  public StartupRepository get() {
    // Each call resolves both providers again and yields a new repository; nothing is kept between
    // calls.
    return newInstance(retrofitProvider.get(), startupConverterProvider.get());
  }

  public static StartupRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<StartupConverter> startupConverterProvider) {
    return new StartupRepository_Factory(retrofitProvider, startupConverterProvider);
  }

  public static StartupRepository newInstance(Retrofit retrofit, StartupConverter startupConverter) {
    return new StartupRepository(retrofit, startupConverter);
  }
}
