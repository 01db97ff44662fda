/*
 * Produces StickersRepository instances from a Retrofit provider and a StickersConverter provider.
 * The constructor or create() stores the providers, get() resolves Retrofit first and then the
 * converter, and newInstance() calls the StickersRepository constructor with both.
 */
package uk.co.valroro.disciple.core.repository.stickers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.repository.stickers.dto.StickersConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StickersRepository_Factory implements Factory<StickersRepository> {
  private final Provider<Retrofit> retrofitProvider;

  // The converter comes from the dto subpackage and itself needs an ImageMapper, as
  // StickersConverter_Factory shows; that chain is resolved inside this provider, not by this
  // factory.
  private final Provider<StickersConverter> stickersConverterProvider;

  public StickersRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<StickersConverter> stickersConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.stickersConverterProvider = stickersConverterProvider;
  }

  @Override
  public StickersRepository get() {
    // A fresh repository per call; the factory holds no repository instance.
    return newInstance(retrofitProvider.get(), stickersConverterProvider.get());
  }

  public static StickersRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<StickersConverter> stickersConverterProvider) {
    return new StickersRepository_Factory(retrofitProvider, stickersConverterProvider);
  }

  public static StickersRepository newInstance(Retrofit retrofit,
      StickersConverter stickersConverter) {
    return new StickersRepository(retrofit, stickersConverter);
  }
}
