/*
 * Builds ActivitiesRepository objects for Dagger from a Retrofit client and an
 * ActivitiesConverter. The factory keeps two providers and asks each one for a value on every get
 * call. Whether those values are shared or fresh therefore depends on how the providers are bound,
 * not on this class.
 */
package uk.co.valroro.disciple.core.repository.activities;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivitiesRepository_Factory implements Factory<ActivitiesRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ActivitiesConverter> activitiesConverterProvider;

  public ActivitiesRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ActivitiesConverter> activitiesConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.activitiesConverterProvider = activitiesConverterProvider;
  }

  @Override
  public ActivitiesRepository get() {
    return newInstance(retrofitProvider.get(), activitiesConverterProvider.get());
  }

  public static ActivitiesRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ActivitiesConverter> activitiesConverterProvider) {
    return new ActivitiesRepository_Factory(retrofitProvider, activitiesConverterProvider);
  }

  /**
   * Takes ready objects instead of providers, so get and any caller that already holds the
   * dependencies go through the same constructor call.
   */
  public static ActivitiesRepository newInstance(Retrofit retrofit,
      ActivitiesConverter activitiesConverter) {
    return new ActivitiesRepository(retrofit, activitiesConverter);
  }
}
