/*
 * Builds ArchiveImageMapper objects for Dagger, each around a single ImageMapper. get() takes an
 * ImageMapper from the held provider and passes it to newInstance, which calls the constructor.
 * create only wraps a provider, and newInstance serves callers that already hold an ImageMapper.
 */
package uk.co.valroro.feature.archive.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArchiveImageMapper_Factory implements Factory<ArchiveImageMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  public ArchiveImageMapper_Factory(Provider<ImageMapper> imageMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public ArchiveImageMapper get() {
    // Nothing is cached, so every call asks the provider again and returns a new mapper.
    return newInstance(imageMapperProvider.get());
  }

  public static ArchiveImageMapper_Factory create(Provider<ImageMapper> imageMapperProvider) {
    return new ArchiveImageMapper_Factory(imageMapperProvider);
  }

  public static ArchiveImageMapper newInstance(ImageMapper imageMapper) {
    return new ArchiveImageMapper(imageMapper);
  }
}
