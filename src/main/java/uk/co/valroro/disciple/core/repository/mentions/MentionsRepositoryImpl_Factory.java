/*
 * Supplies MentionsRepositoryImpl instances to Dagger from a Retrofit provider and a provider of
 * AccountConverter, which comes from the account package. create() wraps the providers, and get()
 * resolves both and passes them to newInstance(), which calls the implementation's constructor.
 */
package uk.co.valroro.disciple.core.repository.mentions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.repository.account.converters.AccountConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MentionsRepositoryImpl_Factory implements Factory<MentionsRepositoryImpl> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AccountConverter> accountConverterProvider;

  public MentionsRepositoryImpl_Factory(Provider<Retrofit> retrofitProvider,
      Provider<AccountConverter> accountConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.accountConverterProvider = accountConverterProvider;
  }

  @Override
  public MentionsRepositoryImpl get() {
    // Builds a new implementation object per call; Retrofit resolves before the AccountConverter,
    // following argument order, and neither is cached here.
    return newInstance(retrofitProvider.get(), accountConverterProvider.get());
  }

  public static MentionsRepositoryImpl_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<AccountConverter> accountConverterProvider) {
    return new MentionsRepositoryImpl_Factory(retrofitProvider, accountConverterProvider);
  }

  public static MentionsRepositoryImpl newInstance(Retrofit retrofit,
      AccountConverter accountConverter) {
    return new MentionsRepositoryImpl(retrofit, accountConverter);
  }
}
