/*
 * Supplies MusicConverters to Dagger, each one built around an ImageMapper that is taken from the
 * stored provider when get runs or passed straight to newInstance.
 */
package uk.co.valroro.disciple.core.repository.music.converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MusicConverters_Factory implements Factory<MusicConverters> {
  private final Provider<ImageMapper> imageMapperProvider;

  public MusicConverters_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  /**
   * Nothing is cached here: every call asks the provider for an ImageMapper and wraps it in a new
   * MusicConverters.
   */
  @Override
  public MusicConverters get() {
    return newInstance(imageMapperProvider.get());
  }

  public static MusicConverters_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new MusicConverters_Factory(imageMapperProvider);
  }

  public static MusicConverters newInstance(ImageMapper imageMapper) {
    return new MusicConverters(imageMapper);
  }
}
