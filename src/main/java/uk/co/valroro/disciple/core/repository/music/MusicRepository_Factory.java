/*
 * Builds MusicRepository objects for Dagger from a Retrofit instance and a MusicConverters, both
 * pulled from providers held by the factory. Callers either get a factory through create and call
 * get, which resolves both providers on every call, or call newInstance directly with objects they
 * already have.
 */
package uk.co.valroro.disciple.core.repository.music;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.repository.music.converter.MusicConverters;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MusicRepository_Factory implements Factory<MusicRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MusicConverters> musicConvertersProvider;

  public MusicRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<MusicConverters> musicConvertersProvider) {
    this.retrofitProvider = retrofitProvider;
    this.musicConvertersProvider = musicConvertersProvider;
  }

  /**
   * Resolves the Retrofit provider first, then the converters provider, since Java evaluates
   * arguments left to right; each call builds a fresh MusicRepository.
   */
  @Override
  public MusicRepository get() {
    return newInstance(retrofitProvider.get(), musicConvertersProvider.get());
  }

  public static MusicRepository_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<MusicConverters> musicConvertersProvider) {
    return new MusicRepository_Factory(retrofitProvider, musicConvertersProvider);
  }

  public static MusicRepository newInstance(Retrofit retrofit,
      MusicConverters musicConverters) {
    return new MusicRepository(retrofit, musicConverters);
  }
}
