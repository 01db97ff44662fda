/*
 * Supplies MembersRepository instances to Dagger from a Retrofit provider and a MembersConverter
 * provider. create() stores both providers, get() resolves them on each call, and newInstance()
 * passes them straight to the repository constructor.
 */
package uk.co.valroro.disciple.core.repository.members;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.repository.members.converters.MembersConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MembersRepository_Factory implements Factory<MembersRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MembersConverter> membersConverterProvider;

  /**
   * Providers are kept unresolved, so creating this factory creates neither Retrofit nor the
   * converter; a null provider only fails once get() runs.
   */
  public MembersRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<MembersConverter> membersConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.membersConverterProvider = membersConverterProvider;
  }

  @Override
  public MembersRepository get() {
    return newInstance(retrofitProvider.get(), membersConverterProvider.get());
  }

  public static MembersRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<MembersConverter> membersConverterProvider) {
    return new MembersRepository_Factory(retrofitProvider, membersConverterProvider);
  }

  public static MembersRepository newInstance(Retrofit retrofit,
      MembersConverter membersConverter) {
    return new MembersRepository(retrofit, membersConverter);
  }
}
