/*
 * Supplies HashtagsRepository instances to Dagger from a Retrofit provider and a HashtagsConverter
 * provider. create() wraps both, and get() resolves them and passes them to newInstance(), which
 * calls the repository constructor.
 */
package uk.co.valroro.disciple.core.repository.hashtags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HashtagsRepository_Factory implements Factory<HashtagsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HashtagsConverter> hashtagsConverterProvider;

  public HashtagsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<HashtagsConverter> hashtagsConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.hashtagsConverterProvider = hashtagsConverterProvider;
  }

  @Override
  public HashtagsRepository get() {
    // Resolves Retrofit, then the converter, on each call and returns a new repository, so this
    // factory holds no repository state between calls.
    return newInstance(retrofitProvider.get(), hashtagsConverterProvider.get());
  }

  public static HashtagsRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<HashtagsConverter> hashtagsConverterProvider) {
    return new HashtagsRepository_Factory(retrofitProvider, hashtagsConverterProvider);
  }

  public static HashtagsRepository newInstance(Retrofit retrofit,
      HashtagsConverter hashtagsConverter) {
    return new HashtagsRepository(retrofit, hashtagsConverter);
  }
}
